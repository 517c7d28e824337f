/*
 * Keeps a filter section's title label and item list in step with a SearchFiltersSectionViewModel
 * and a LifecycleOwnerWrapper. Each setter records its own bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the object lock and re-runs only
 * the binders whose inputs changed. The title bind depends on both variables, while the item list
 * depends only on the view model, so the two use different masks.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public class SearchFiltersSectionItemBindingImpl extends SearchFiltersSectionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the separator view is looked up by id; it lands in slot 3 of the bindings array,
        // next to the tagged root (0), title (1) and list (2).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bits: 0x1 wrapper changed, 0x2 view model changed, 0x4 full refresh; the constructor's
     * invalidateAll replaces the all-ones start value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public SearchFiltersSectionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchFiltersSectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.items.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so both views are filled even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable ids 3 and 6 go to the typed setters through an unchecked cast, which throws
     * ClassCastException on a wrong type; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.searchfilters.subviewmodels.SearchFiltersSectionViewModel) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.searchfilters.subviewmodels.SearchFiltersSectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (the local field count passed to super is 0), so there
     * is nothing to react to here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so a setter that runs while a pass is in
        // progress sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // lifecycleOwnerWrapper
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        // viewModel
        ca.renbedor.app.viewmodels.searchfilters.subviewmodels.SearchFiltersSectionViewModel viewModel = mViewModel;
        // viewModel.items
        java.util.List viewModelItems = null;
        // viewModel.title
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;

        // Mask 0x7 matches any of the three bits, so the title is read whenever anything changed;
        // it stays null when the view model is null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.items
                            viewModelItems = viewModel.getItems();
                        }
                }
        }
        // Mask 0x6 skips the list when only the wrapper changed: with flags 0x1, 0x1 & 0x6 is 0,
        // so the RecyclerView keeps its items while the title is re-bound with the new wrapper.
        if ((dirtyFlags & 0x6L) != 0) {

            ca.renbedor.app.binding.CommonBinding.bindItems(this.items, viewModelItems);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
        }
    }
}
