/*
 * Binds a text input layout and its inner edit text to one GolfInputTextFieldViewModel. Both views
 * take the same view model and LifecycleOwnerWrapper: the edit text goes through
 * InputTextViewModelBinder and the wrapping layout through TextInputLayoutBinding. Setters raise
 * dirty bits under the lock and request a rebind, and executeBindings clears the bits before it
 * reads the fields, so a change made during a pass schedules the next one.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewTextInputBindingImpl extends ViewTextInputBinding {

    /**
     * Both are null, so the two views are found only by binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The inner edit text is kept private because the base class exposes only the layout.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText inputEditText;

    public ViewTextInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 2 slots from the single root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewTextInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the TextInputLayout; slot 1, the edit text, is captured below.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[0]
            );
        this.inputEditText = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.inputEditText.setTag(null);
        this.textInputLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with the invalidate-all bit, so both views are
        // bound on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 is enough, because it alone passes the 0x7 test.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 6 match those sent by the setters' notifyPropertyChanged calls; other ids
        // return false.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.common.GolfInputTextFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        // The bit is raised before the rebind request, so the pass that request schedules sees it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.common.GolfInputTextFieldViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the clear happen under one lock, so a concurrent setter's bit survives
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.common.GolfInputTextFieldViewModel viewModel = mViewModel;

        // Either setter triggers both binders: after only setViewModel, dirtyFlags is 0x2, and 0x2
        // & 0x7 = 2, so both views are rebound; a null view model is passed through as null.
        if ((dirtyFlags & 0x7L) != 0) {
            // The edit text is bound before its wrapping layout, and both receive the same view
            // model.
            com.dralanor.trikot.viewmodels.InputTextViewModelBinder.bind(this.inputEditText, viewModel, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.TextInputLayoutBinding.bindTextInput(this.textInputLayout, viewModel, lifecycleOwnerWrapper);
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
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
