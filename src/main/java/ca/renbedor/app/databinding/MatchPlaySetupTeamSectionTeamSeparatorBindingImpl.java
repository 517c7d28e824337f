/*
 * Concrete separator binding. The constructor takes its one root view from the mapped slots,
 * clears its tag, stores the binding on the root and calls invalidateAll. The two setters only
 * store their values: they set no dirty bit, send no property-change notice and request no rebind.
 * executeBindings only clears the flags, so no view in this layout is updated from either
 * variable.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MatchPlaySetupTeamSectionTeamSeparatorBindingImpl extends MatchPlaySetupTeamSectionTeamSeparatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public MatchPlaySetupTeamSectionTeamSeparatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, index 0, which is the root view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MatchPlaySetupTeamSectionTeamSeparatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No view fields and no observable fields go to the parent.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 makes hasPendingBindings return true until the first pass clears it.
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
        // The same two ids as in the player row binding map to the wrapper and the view model; any
        // other id returns false.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.dralanor.trikot.viewmodels.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // Only stores the value, so hasPendingBindings does not change because of this call.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    }
    @Override
    public void setViewModel(@Nullable com.dralanor.trikot.viewmodels.ViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // Takes no snapshot, because no branch depends on the flags; clearing them ends the
        // pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
