/*
 * Binds the search-filters screen layout to a SearchFiltersViewModel and a LifecycleOwnerWrapper.
 * The constructor collects the layout's views into an indexed array, passes the named ones to the
 * parent binding, keeps three unnamed ones itself, and then marks everything dirty. Each setter
 * stores its variable, sets one dirty bit and requests a rebind. executeBindings later copies and
 * clears those bits under the lock and pushes parts of the view model into the close, clear-all,
 * title, results and list views. A view model change refreshes every view, while a change to the
 * wrapper alone leaves the section list untouched.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public class SearchFiltersFragmentBindingImpl extends SearchFiltersFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no binding expression get fixed slots 6 to 8, after the bound
        // views in slots 0 to 5.
        sViewsWithIds.put(R.id.footer, 6);
        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.separator, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ca.renbedor.app.common.view.Button mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;

    public SearchFiltersFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 9-slot array, covering slots 0 through 8.
        // The private constructor then casts that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SearchFiltersFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange never has
        // anything to report. Each cast's slot and type must match the parent constructor's
        // parameter order, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (ca.renbedor.app.common.view.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (ca.renbedor.app.common.view.CenteredButton) bindings[3]
            , (android.view.View) bindings[8]
            );
        // Clearing each bound view's tag removes the layout marker that was used to locate it
        // during mapBindings.
        this.closeButton.setTag(null);
        this.items.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ca.renbedor.app.common.view.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.searchButton.setTag(null);
        // setRootTag links the root view back to this binding, so a later lookup on the same view
        // finds this instance.
        setRootTag(root);
        // All flags start out set, so the first executeBindings fills every view even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is a catch-all bit that falls inside both the 0x7 and 0x6 masks, so it
                // forces both binding blocks to run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 3 and 6 are the variable ids for the wrapper and the view model. Any other id
        // returns false and leaves the state as it was.
        boolean variableSet = true;
        if (3 == variableId) {
            // A value of the wrong type for a known id throws ClassCastException here.
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.searchfilters.SearchFiltersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // The field is written before the flag is set, so the rebind that follows reads the new
        // value.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.searchfilters.SearchFiltersViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setter that runs during binding
        // therefore marks fresh work for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the two variables consistent for the whole pass, even if a setter runs
        // in the meantime.
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        ca.renbedor.app.viewmodels.common.LoadingButtonViewModel viewModelShowResultsButton = null;
        java.util.List<ca.renbedor.app.viewmodels.searchfilters.subviewmodels.SearchFiltersSectionViewModel> viewModelSections = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelClearAllButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelCloseButton = null;
        ca.renbedor.app.viewmodels.searchfilters.SearchFiltersViewModel viewModel = mViewModel;

        // 0x7 covers the wrapper, the view model and the catch-all bit. For example, after only
        // setLifecycleOwnerWrapper the flags are 0x1, so this block runs but the 0x6 blocks do
        // not.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model, every read stays null and the binders below receive
                // nulls.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.showResultsButton
                    viewModelShowResultsButton = viewModel.getShowResultsButton();
                    // read viewModel.clearAllButton
                    viewModelClearAllButton = viewModel.getClearAllButton();
                    // read viewModel.closeButton
                    viewModelCloseButton = viewModel.getCloseButton();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.sections
                    viewModelSections = viewModel.getSections();
                }
        }
        // The buttons and the title are rebound together because each binder also takes the
        // wrapper.
        if ((dirtyFlags & 0x7L) != 0) {

            ca.renbedor.app.binding.ButtonBinding.bindButton(this.closeButton, viewModelCloseButton, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.mboundView2, viewModelClearAllButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView5, viewModelTitle, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindLoadingButton(this.searchButton, viewModelShowResultsButton, lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The section list depends only on the view model, so a wrapper-only change (0x1 & 0x6
            // == 0) does not rebind it.
            ca.renbedor.app.binding.CommonBinding.bindItems(this.items, viewModelSections);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
