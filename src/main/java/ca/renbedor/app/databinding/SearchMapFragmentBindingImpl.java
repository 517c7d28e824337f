/*
 * Binds the search-map fragment. It wires the view model's sub-view-models (close, filters, search
 * and locate buttons, loading and error panels, result list and warning block) into the views
 * through binder helpers. It also forwards the wrapper and the error view model into the included
 * empty-view binding. The dirty bits are 0x1 for an empty-view change, 0x2 for the wrapper, 0x4
 * for the view model and 0x8 for a full invalidate. executeBindings reads the sub-view-models
 * once, binds them, then runs the child's bindings last.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.renbedor.app.R;

public class SearchMapFragmentBindingImpl extends SearchMapFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the 15-slot array. The include sits inside the view at
        // slot 12 (a FrameLayout), and its binding is stored at slot 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(12
            , new String[] {"map_search_result_empty_view"}
            , new int[] {13}
            , new int[] {R.layout.map_search_result_empty_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // The map container is found by its id rather than a binding tag, and lands in slot 14,
        // the last index.
        sViewsWithIds.put(R.id.map, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView11;
    @NonNull
    private final android.widget.FrameLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final ca.renbedor.app.common.view.CenteredButton mboundView4;
    @NonNull
    private final ca.renbedor.app.common.view.CenteredButton mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final ca.renbedor.app.common.view.CenteredButton mboundView9;

    public SearchMapFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover indices 0 to 14: tagged views 0 to 12, the included binding at 13 and the
        // map at 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SearchMapFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included empty-view binding, which onFieldChange sees as local
        // field id 0.
        super(bindingComponent, root, 1
            , (ca.renbedor.app.common.view.CenteredButton) bindings[2]
            , (ca.renbedor.app.databinding.MapSearchResultEmptyViewBinding) bindings[13]
            , (androidx.fragment.app.FragmentContainerView) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            );
        this.backButton.setTag(null);
        // Links the included binding to this one as its container, so the two bindings are managed
        // together.
        setContainedBinding(this.emptyView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ca.renbedor.app.common.view.CenteredButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ca.renbedor.app.common.view.CenteredButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ca.renbedor.app.common.view.CenteredButton) bindings[9];
        this.mboundView9.setTag(null);
        this.notRenbeDorWarningContainer.setTag(null);
        this.searchContainer.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8. The 0xe, 0xa, 0xc and 0x8 masks in executeBindings
                // all include 0x8, so every part rebinds.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated too, so executeBindingsOn(emptyView) at the end of the next
        // pass redoes the child's own bindings as well.
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are still pending while the child has work, even if this binding's own flags
        // are zero.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the wrapper and id 6 is the view model; any other id is reported as not set.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.searchmap.SearchMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Bit 0x2 is part of masks 0xe and 0xa, so a new wrapper rebinds every view and is
            // passed on to the included binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.searchmap.SearchMapViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of masks 0xe and 0xc, so a new view model refreshes every view and
            // the child's view model, but not the wrapper handed to the child.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so the included layout observes with the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, the empty view. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyView((ca.renbedor.app.databinding.MapSearchResultEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyView(ca.renbedor.app.databinding.MapSearchResultEmptyViewBinding EmptyView, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true. No mask in executeBindings tests 0x1, so
        // such a change only starts a pass that ends with executeBindingsOn(emptyView).
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        // These locals start as null. With a null view model, every binder below receives null for
        // its sub-view-model.
        ca.renbedor.app.viewmodels.common.EmptyViewViewModel viewModelMapSearchResultError = null;
        com.dralanor.trikot.viewmodels.ListViewModel viewModelMapSearchResult = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelFiltersButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelOutsideCanadaViewModelTitle = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelCloseButton = null;
        com.dralanor.trikot.viewmodels.ViewModel viewModelMapSearchResultLoading = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelCenterToUserLocationButton = null;
        ca.renbedor.app.viewmodels.searchmap.subviewmodels.OutsideCanadaWarningViewModel viewModelOutsideCanadaViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelOutsideCanadaViewModelContent = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelOutsideCanadaViewModelSearchButton = null;
        ca.renbedor.app.viewmodels.searchmap.SearchMapViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelSearchButton = null;

        // 0xe covers the wrapper, view model and invalidate bits. For example,
        // setLifecycleOwnerWrapper alone sets 0x2, and 0x2 & 0xe is nonzero, so the children are
        // read again and every view is rebound with the new wrapper.
        if ((dirtyFlags & 0xeL) != 0) {


            if (viewModel != null) {
                // read viewModel.centerToUserLocationButton
                viewModelCenterToUserLocationButton = viewModel.getCenterToUserLocationButton();
                // read viewModel.filtersButton
                viewModelFiltersButton = viewModel.getFiltersButton();
                // read viewModel.closeButton
                viewModelCloseButton = viewModel.getCloseButton();
                // read viewModel.mapSearchResult
                viewModelMapSearchResult = viewModel.getMapSearchResult();
                // read viewModel.searchButton
                viewModelSearchButton = viewModel.getSearchButton();
                // read viewModel.outsideCanadaViewModel
                viewModelOutsideCanadaViewModel = viewModel.getOutsideCanadaViewModel();
                // read viewModel.mapSearchResultLoading
                viewModelMapSearchResultLoading = viewModel.getMapSearchResultLoading();
                // read viewModel.mapSearchResultErrorView
                viewModelMapSearchResultError = viewModel.getMapSearchResultErrorView();
            }


            // The nested reads are guarded separately. A null warning view model leaves its title,
            // content and search button null while the other reads still happen.
            if (viewModelOutsideCanadaViewModel != null) {
                // read viewModel.outsideCanadaViewModel.title
                viewModelOutsideCanadaViewModelTitle = viewModelOutsideCanadaViewModel.getTitle();
                // read viewModel.outsideCanadaViewModel.searchButton
                viewModelOutsideCanadaViewModelSearchButton = viewModelOutsideCanadaViewModel.getSearchButton();
                // read viewModel.outsideCanadaViewModel.content
                viewModelOutsideCanadaViewModelContent = viewModelOutsideCanadaViewModel.getContent();
            }
        }
        // This is the same mask as the read block above, so the locals are always filled before
        // they are bound.
        if ((dirtyFlags & 0xeL) != 0) {
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.backButton, viewModelCloseButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView11, viewModelMapSearchResultLoading, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView12, viewModelMapSearchResultError, lifecycleOwnerWrapper);
            // The same search button view model is bound to this text view and, below, to
            // searchContainer, so the text and the whole container follow one button state.
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.mboundView3, viewModelSearchButton, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.mboundView4, viewModelFiltersButton, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.mboundView5, viewModelCenterToUserLocationButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView7, viewModelOutsideCanadaViewModelTitle, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView8, viewModelOutsideCanadaViewModelContent, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.mboundView9, viewModelOutsideCanadaViewModelSearchButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.notRenbeDorWarningContainer, viewModelOutsideCanadaViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.searchContainer, viewModelSearchButton, lifecycleOwnerWrapper);
            // The result list view model drives the ViewPager2 pages through the shared view-pager
            // helper.
            ca.renbedor.app.binding.CommonBinding.bindViewPageItems(this.viewPager, viewModelMapSearchResult, lifecycleOwnerWrapper);
        }
        // 0xa covers the wrapper and invalidate bits. The child gets the wrapper only when it
        // changed or on a full invalidate, not on a view-model change alone.
        if ((dirtyFlags & 0xaL) != 0) {
            this.emptyView.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // 0xc covers the view model and invalidate bits. The child gets the same error view model
        // that was bound to the slot-12 frame above.
        if ((dirtyFlags & 0xcL) != 0) {
            this.emptyView.setViewModel(viewModelMapSearchResultError);
        }
        // The 0x8 styling runs only on invalidate. It covers the corner radii from the
        // button_radius dimension, a fixed 20 dp radius and a white ripple background on the
        // locate button, and the search container's radius.
        if ((dirtyFlags & 0x8L) != 0) {
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.mboundView11, this.mboundView11.getResources().getDimension(R.dimen.button_radius));
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.mboundView12, this.mboundView12.getResources().getDimension(R.dimen.button_radius));
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.mboundView5, 20F);
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindBackgroundWithRipple(this.mboundView5, getColorFromResource(this.mboundView5, R.color.white), getColorFromResource(this.mboundView5, R.color.lilyGrey));
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.searchContainer, this.searchContainer.getResources().getDimension(R.dimen.button_radius));
        }
        // This runs last, after the child's variables were set above, so the child binds with the
        // current wrapper and error view model in the same pass.
        executeBindingsOn(emptyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
