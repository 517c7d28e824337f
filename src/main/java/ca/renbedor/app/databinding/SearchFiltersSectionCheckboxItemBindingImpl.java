/*
 * Binds the checkbox at the root of the section checkbox item layout to the first choice of a
 * SearchFiltersItemViewModel. The setters store a variable, set its dirty bit and request a
 * rebind. executeBindings clears the bits under a lock, reads the choices list, takes its first
 * entry's button model and passes it with the lifecycle wrapper to CheckBoxBinding.bindCheckBox.
 * Choices after the first are never read here.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SearchFiltersSectionCheckboxItemBindingImpl extends SearchFiltersSectionCheckboxItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The only view is the root checkbox, so there is no id table and the bindings array has
        // one slot.
        sViewsWithIds = null;
    }

    public SearchFiltersSectionCheckboxItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SearchFiltersSectionCheckboxItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 means no observable local fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[0]
            );
        // Clearing the tag removes the layout marker that was used to locate the checkbox.
        this.checkBox.setTag(null);
        setRootTag(root);
        // All flags start out set, so the first pass binds the checkbox even if no variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so a full invalidation re-reads the choices.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 6 map to the wrapper and the view model. Any other id returns false.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during binding schedules
            // another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.searchfilters.subviewmodels.SearchFiltersItemViewModel viewModel = mViewModel;
        java.util.List<ca.renbedor.app.viewmodels.common.ListItemButtonViewModel> viewModelChoices2 = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelChoicesZeroButton = null;
        ca.renbedor.app.viewmodels.common.ListItemButtonViewModel viewModelChoices = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves the choices null, so the checkbox is bound with a null
                // button model.
                if (viewModel != null) {
                    // read viewModel.choices
                    viewModelChoices2 = viewModel.getChoices();
                }
            // This uses the same mask as the outer test, so this block runs whenever the outer one
            // does.
            if((dirtyFlags & 0x7L) != 0) {
                // get(0) needs at least one choice; an empty list throws IndexOutOfBoundsException
                // from List.get.
                if(viewModelChoices2 != null) {
                    // read viewModel.choices.get(0)
                    viewModelChoices = viewModelChoices2.get(0);
                }


                // A null first entry leaves the button model null.
                if (viewModelChoices != null) {
                    // read viewModel.choices.get(0).button
                    viewModelChoicesZeroButton = viewModelChoices.getButton();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The wrapper is passed in as well, so a change to the wrapper alone (0x1) also
            // rebinds the checkbox.
            ca.renbedor.app.binding.CheckBoxBinding.bindCheckBox(this.checkBox, viewModelChoicesZeroButton, lifecycleOwnerWrapper);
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
