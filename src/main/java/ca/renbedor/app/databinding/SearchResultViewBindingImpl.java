/*
 * Binds a search results section view model to a MotionLayout screen that holds a header label, a
 * loading indicator, a RecyclerView of results and two included empty_view layouts, one inside a
 * ScrollView and one directly in the root. The setters store the lifecycle owner wrapper or the
 * view model, set a bit in mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits, clears them and pushes only the affected values to the views and the two
 * child bindings. The child bindings follow the parent for invalidation, pending-state checks and
 * lifecycle owner.
 */
package ca.renbedor.app.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ca.renbedor.app.R;

@SuppressLint("RestrictedApi")
public class SearchResultViewBindingImpl extends SearchResultViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots in total: slot 0 (the root) includes empty_view at slot 6, and slot
        // 3 (the ScrollView) includes empty_view at slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"empty_view"},
            new int[] {6},
            new int[] {R.layout.empty_view});
        sIncludes.setIncludes(3, 
            new String[] {"empty_view"},
            new int[] {5},
            new int[] {R.layout.empty_view});
        // No view is mapped by id alone, so mapBindings finds every slot through the layout's
        // binding tags and includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.motion.widget.MotionLayout mboundView0;

    public SearchResultViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 7-element array that the private constructor
        // then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchResultViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers the two included EmptyViewBinding children, which
        // onFieldChange sees as local fields 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.ScrollView) bindings[3]
            , (ca.renbedor.app.databinding.EmptyViewBinding) bindings[5]
            , (ca.renbedor.app.databinding.EmptyViewBinding) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.emptyView.setTag(null);
        // Registering the included bindings as contained links them to this binding, so their
        // changes are reported through onFieldChange.
        setContainedBinding(this.emptyViewContent);
        setContainedBinding(this.errorView);
        this.header.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchItems.setTag(null);
        // The root is tagged first so that later lookups of this binding from the view succeed;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask tested in executeBindings (0x1c, 0x18 and 0x14),
                // so a full invalidation rebinds every value; the child bindings are invalidated
                // separately below.
                mDirtyFlags = 0x10L;
        }
        emptyViewContent.invalidateAll();
        errorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pending bind in either child also counts, because executeBindings runs the
            // children as part of this binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyViewContent.hasPendingBindings()) {
            return true;
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the lifecycle owner wrapper and id 6 is the view model; any other id
        // returns false so the caller knows the variable does not belong to this layout.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.search.subviewmodels.SearchResultsSectionViewModel) variable);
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
            // Bit 0x4 selects the 0x1c and 0x14 blocks in executeBindings, which re-run the
            // header, loading and list binders and pass the wrapper on to both children.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.search.subviewmodels.SearchResultsSectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 selects the 0x1c and 0x18 blocks, which re-read the view model and give the
            // children their error and empty view models.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyViewContent.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyViewContent((ca.renbedor.app.databinding.EmptyViewBinding) object, fieldId);
            case 1 :
                return onChangeErrorView((ca.renbedor.app.databinding.EmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyViewContent(ca.renbedor.app.databinding.EmptyViewBinding EmptyViewContent, int fieldId) {
        // A fieldId of 0 means the whole child object changed. The bit it sets (0x1, or 0x2 for
        // the error view) is not tested in executeBindings, so it only makes hasPendingBindings
        // report true until the next pass clears it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorView(ca.renbedor.app.databinding.EmptyViewBinding ErrorView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a setter that runs while binding is in
        // progress sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelEmptyViewModelItemLayout = 0;
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.search.subviewmodels.SearchResultsSectionViewModel viewModel = mViewModel;
        ca.renbedor.app.viewmodels.common.EmptyViewViewModel viewModelErrorViewModel = null;
        com.dralanor.trikot.viewmodels.ListViewModel viewModelItems = null;
        ca.renbedor.app.viewmodels.common.EmptyViewViewModel viewModelEmptyViewModel = null;
        com.dralanor.trikot.viewmodels.ViewModel viewModelLoadingViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;

        // Example: after setViewModel only, the flags are 0x8; 0x8 & 0x1c and 0x8 & 0x18 are
        // non-zero, but 0x8 & 0x14 is 0, so the wrapper is not passed to the children again.
        if ((dirtyFlags & 0x1cL) != 0) {
                int viewModelEmptyViewModelItemLayoutCourseSearchResultsItem = R.layout.course_search_results_item;

                // With a null view model these locals stay null, and each binder below receives
                // null.
                if (viewModel != null) {
                    // read viewModel.loadingViewModel
                    viewModelLoadingViewModel = viewModel.getLoadingViewModel();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }


                if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.errorViewModel
                            viewModelErrorViewModel = viewModel.getErrorViewModel();
                            // read viewModel.emptyViewModel
                            viewModelEmptyViewModel = viewModel.getEmptyViewModel();
                        }
                }
            // The item layout is always course_search_results_item, whatever the view model holds.
            viewModelEmptyViewModelItemLayout = viewModelEmptyViewModelItemLayoutCourseSearchResultsItem;
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.emptyViewContent.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.errorView.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.emptyViewContent.setViewModel(viewModelEmptyViewModel);
            this.errorView.setViewModel(viewModelErrorViewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.header, viewModelTitle, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.loadingView, viewModelLoadingViewModel, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.CommonBinding.bindListViewModelWithLayout(this.searchItems, viewModelItems, lifecycleOwnerWrapper, viewModelEmptyViewModelItemLayout);
        }
        // The children are executed last, after they have received their wrapper and view models
        // above.
        executeBindingsOn(emptyViewContent);
        executeBindingsOn(errorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyViewContent
        flag 1 (0x2L): errorView
        flag 2 (0x4L): lifecycleOwnerWrapper
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
