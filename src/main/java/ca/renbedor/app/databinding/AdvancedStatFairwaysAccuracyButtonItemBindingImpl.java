/*
 * Concrete binding for the fairways-accuracy button row, which holds a single root Button and
 * pushes the view model's button state onto it. Each setter sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings later snapshots and clears the flags under the lock, reads
 * viewModel.getButton() and passes it, with the lifecycle wrapper, to ButtonBinding.bindButton.
 * Every dirty bit, including invalidate-all, leads to the same single call, so any change
 * reapplies the whole button.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdvancedStatFairwaysAccuracyButtonItemBindingImpl extends AdvancedStatFairwaysAccuracyButtonItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ca.renbedor.app.common.view.Button mboundView0;

    public AdvancedStatFairwaysAccuracyButtonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 1 view, the root at index 0; the include and id tables are null
        // because no child views are referenced.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AdvancedStatFairwaysAccuracyButtonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (ca.renbedor.app.common.view.Button) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the view keeps no binding
        // marker of its own.
        this.mboundView0.setTag(null);
        // Tags the root so a later bind(view) on the same view can find this binding.
        setRootTag(root);
        // Forces a first full bind; without it the button would stay unbound until a variable was
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x4 is the invalidate-all bit, and executeBindings
                // treats it like any other dirty bit.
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
        // variable id 3: lifecycleOwnerWrapper
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        // variable id 6: viewModel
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
        // Notifies property listeners with id 3, the same id that setVariable maps to this
        // variable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.common.ListItemButtonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count passed to super is 0,
        // so a field change never starts a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then clearing under the lock means a setter called during the pass sets
        // fresh flags and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.common.ListItemButtonViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelButton = null;

        // 0x7 covers all three bits; for example, setViewModel alone leaves dirtyFlags at 0x2, and
        // 0x2 & 0x7 is non-zero, so the bind runs.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model, viewModelButton stays null and bindButton receives null.
                if (viewModel != null) {
                    // read viewModel.button
                    viewModelButton = viewModel.getButton();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ca.renbedor.app.binding.ButtonBinding.bindButton(this.mboundView0, viewModelButton, lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
