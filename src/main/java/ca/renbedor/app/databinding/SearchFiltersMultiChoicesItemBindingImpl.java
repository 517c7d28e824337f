/*
 * Binds the single button at the root of the multi-choice item layout to the button part of a
 * ListItemButtonViewModel. Each setter stores its variable, sets its dirty bit and requests a
 * rebind. executeBindings then clears the bits under a lock, reads the button model and passes it,
 * with the lifecycle wrapper, to ButtonBinding.bindButton. A change to either variable rebinds the
 * button.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SearchFiltersMultiChoicesItemBindingImpl extends SearchFiltersMultiChoicesItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views other than the root need an id lookup, so there is no id table.
        sViewsWithIds = null;
    }
    @NonNull
    private final ca.renbedor.app.common.view.Button mboundView0;

    public SearchFiltersMultiChoicesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has a single slot, and slot 0 is the root button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SearchFiltersMultiChoicesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are tracked, so onFieldChange never receives a change.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ca.renbedor.app.common.view.Button) bindings[0];
        // Clearing the tag removes the layout marker that was used to locate the button.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // All flags start out set, so the first pass binds the button even if no variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so a full invalidation always rebinds the button.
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
        // Ids 3 and 6 map to the wrapper and the view model. Any other id returns false and
        // changes nothing.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.common.ListItemButtonViewModel) variable);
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
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.common.ListItemButtonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model, and bit 0x1 marks the wrapper.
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
            // Copying and zeroing under the lock means a setter that runs during this pass queues
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.common.ListItemButtonViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelButton = null;

        // Every flag falls in 0x7, so a change to either variable re-reads the button.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the button model stays null and bindButton receives null.
                if (viewModel != null) {
                    // read viewModel.button
                    viewModelButton = viewModel.getButton();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The wrapper is passed along with the button model, which is why a change to the
            // wrapper alone also rebinds.
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.mboundView0, viewModelButton, lifecycleOwnerWrapper);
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
