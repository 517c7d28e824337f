/*
 * Binds a multi-choice filter row: the name label goes to the title TextView, and the choices list
 * fills an unnamed RecyclerView, each choice using the search_filters_multi_choices_item layout.
 * Setting either variable marks a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes the bits under the lock and calls both binders together, since each one depends on the
 * LifecycleOwnerWrapper as well as the view model.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SearchFiltersSectionMultiChoicesItemBindingImpl extends SearchFiltersSectionMultiChoicesItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view here needs an id lookup; all three views are found through their binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The list has no public field in the base class, so this class keeps it privately from
     * bindings slot 2.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;

    /**
     * Bits: 0x1 wrapper, 0x2 view model, 0x4 full refresh; starts all ones, and the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public SearchFiltersSectionMultiChoicesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchFiltersSectionMultiChoicesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x4 alone already makes every binding run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is still set, that is, between a setter call and the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 6 match the ones passed to notifyPropertyChanged in the setters; other ids
        // return false.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.searchfilters.subviewmodels.SearchFiltersItemViewModel) variable);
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
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.searchfilters.subviewmodels.SearchFiltersItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Local field count is 0, so no observable field changes arrive here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets a setter that races with this pass
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // lifecycleOwnerWrapper
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        // layout
        int layout = 0;
        // viewModel
        ca.renbedor.app.viewmodels.searchfilters.subviewmodels.SearchFiltersItemViewModel viewModel = mViewModel;
        // viewModel.choices
        java.util.List viewModelChoices = null;
        // viewModel.name
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelName = null;

        // A single mask 0x7 covers all inputs: changing only the wrapper (flags 0x1) still
        // re-reads choices and name and re-binds both views, because both binders take the
        // wrapper.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model, choices and name stay null and are passed as null to the
                // binders.
                if (viewModel != null) {
                    // read viewModel.choices
                    viewModelChoices = viewModel.getChoices();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
                // read layout = @layout/search_filters_multi_choices_item
                layout = ca.renbedor.app.R.layout.search_filters_multi_choices_item;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ca.renbedor.app.binding.CommonBinding.bindItemsWithLayout(this.mboundView2, viewModelChoices, layout, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelName, lifecycleOwnerWrapper);
        }
    }
}
