/*
 * Binds the search screen: the header views (close button, search field, page title) come from the
 * view model's header section, while the included results layout is its own binding driven by the
 * view model's results section. mDirtyFlags holds one bit per input, and executeBindings tests
 * different masks so each binder runs only when its inputs changed. The nested binding is
 * invalidated, checked, given the lifecycle owner and executed alongside this one, and changes it
 * reports come back through onFieldChange.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SearchFragmentBindingImpl extends SearchFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: slot 0 (the root) contains one include tagged search_result_view, and
        // its binding is stored in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"search_result_view"},
            new int[] {5},
            new int[] {ca.renbedor.app.R.layout.search_result_view});
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 nested results binding changed, 0x2 wrapper, 0x4 view model, 0x8 full refresh.
     */
    private long mDirtyFlags = -1L;

    public SearchFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the nested results binding, which
        // setContainedBinding registers below.
        super(bindingComponent, root, 1
            , (ca.renbedor.app.common.view.KeyboardAwareConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (ca.renbedor.app.databinding.SearchResultViewBinding) bindings[5]
            );
        // Here this.root is the layout field from the base class, while setRootTag below uses the
        // constructor's root View.
        this.root.setTag(null);
        this.searchClose.setTag(null);
        this.searchField.setTag(null);
        this.searchFieldEditText.setTag(null);
        this.searchHeaderTitle.setTag(null);
        setContainedBinding(this.searchResults);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates the nested binding too, so a full refresh reaches the included layout.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        searchResults.invalidateAll();
        requestRebind();
    }

    /**
     * Also reports the nested binding's pending work, since its pass runs inside this one.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchResults.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.search.SearchViewModel) variable);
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.search.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Forwards the owner so the included layout observes with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.searchResults.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchResults((ca.renbedor.app.databinding.SearchResultViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) is accepted, and returning true schedules a rebind. Bit
     * 0x1 matches none of the masks in executeBindings, so such a pass only reaches the closing
     * executeBindingsOn call.
     */
    private boolean onChangeSearchResults(ca.renbedor.app.databinding.SearchResultViewBinding SearchResults, int fieldId) {
        if (fieldId == ca.renbedor.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so setters racing with this pass set fresh bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // lifecycleOwnerWrapper
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        // viewModel.headerViewModel.closeButton
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelHeaderViewModelCloseButton = null;
        // viewModel.resultsViewModel
        ca.renbedor.app.viewmodels.search.subviewmodels.SearchResultsSectionViewModel viewModelResultsViewModel = null;
        // viewModel.headerViewModel
        ca.renbedor.app.viewmodels.search.subviewmodels.SearchHeaderSectionViewModel viewModelHeaderViewModel = null;
        // viewModel.headerViewModel.searchPageTitle
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelHeaderViewModelSearchPageTitle = null;
        // viewModel
        ca.renbedor.app.viewmodels.search.SearchViewModel viewModel = mViewModel;
        // viewModel.headerViewModel.searchField
        com.dralanor.trikot.viewmodels.InputTextViewModel viewModelHeaderViewModelSearchField = null;

        // Mask 0xe means wrapper, view model or full refresh; the header binders take the wrapper,
        // so a wrapper change alone re-reads and re-binds the header.
        if ((dirtyFlags & 0xeL) != 0) {


                // Mask 0xc leaves out the wrapper bit, so the results view model is read only when
                // the view model changed or on a full refresh.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.resultsViewModel
                        viewModelResultsViewModel = viewModel.getResultsViewModel();
                    }
                }
                if (viewModel != null) {
                    // read viewModel.headerViewModel
                    viewModelHeaderViewModel = viewModel.getHeaderViewModel();
                }


                // A null view model or header leaves all three header values null, and the binders
                // receive null.
                if (viewModelHeaderViewModel != null) {
                    // read viewModel.headerViewModel.closeButton
                    viewModelHeaderViewModelCloseButton = viewModelHeaderViewModel.getCloseButton();
                    // read viewModel.headerViewModel.searchPageTitle
                    viewModelHeaderViewModelSearchPageTitle = viewModelHeaderViewModel.getSearchPageTitle();
                    // read viewModel.headerViewModel.searchField
                    viewModelHeaderViewModelSearchField = viewModelHeaderViewModel.getSearchField();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.searchClose, viewModelHeaderViewModelCloseButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.InputTextViewModelBinder.bind(this.searchFieldEditText, viewModelHeaderViewModelSearchField, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.searchHeaderTitle, viewModelHeaderViewModelSearchPageTitle, lifecycleOwnerWrapper);
        }
        // Mask 0x8 only: the corner radius is read from the button_radius dimension once per full
        // refresh, not on variable changes.
        if ((dirtyFlags & 0x8L) != 0) {

            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.searchField, this.searchField.getResources().getDimension(ca.renbedor.app.R.dimen.button_radius));
        }
        // Example: setViewModel alone gives flags 0x4; 0x4 & 0xc is non-zero, so the results view
        // model is pushed, while 0x4 & 0x8 and 0x4 & 0xa are 0, so neither the radius nor the
        // wrapper is re-applied.
        if ((dirtyFlags & 0xcL) != 0) {

            this.searchResults.setViewModel(viewModelResultsViewModel);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.searchResults.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // Runs the nested binding's pending work after its variables were set above, so both
        // layouts update in the same pass.
        executeBindingsOn(searchResults);
    }
}
