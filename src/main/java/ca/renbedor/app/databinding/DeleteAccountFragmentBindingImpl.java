/*
 * Connects the delete-account layout to a DeleteAccountViewModel. The view model supplies the
 * title, text, password field and confirm button pieces, and each goes to a binder together with
 * the lifecycle owner wrapper. Each setter sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits under the object lock and, if any are set,
 * pushes the current values into the views. The toolbar is only located here, never bound.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.binding.ButtonBinding;
import ca.renbedor.app.binding.TextInputLayoutBinding;
import ca.renbedor.app.common.view.Button;
import ca.renbedor.app.viewmodels.common.GolfInputTextFieldViewModel;
import ca.renbedor.app.viewmodels.common.LoadingButtonViewModel;
import ca.renbedor.app.viewmodels.tab.more.DeleteAccountViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dralanor.trikot.viewmodels.InputTextViewModelBinder;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class DeleteAccountFragmentBindingImpl extends DeleteAccountFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Bits of pending work: 0x1 means the lifecycle owner wrapper changed, 0x2 means the view
     * model changed, and 0x4 means a full rebind. Starting at -1 keeps every bit set until the
     * constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public DeleteAccountFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots. Slots 0 to 5 come from views marked in the layout, and
        // slot 6 is the toolbar, found by its id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DeleteAccountFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange reports false. Slot order must match the superclass parameters: for
        // example slot 5 becomes actionButton and slot 1 becomes title.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (TextInputLayout) bindings[3]
            , (TextInputEditText) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[6]
            );
        // Clears the marker tags mapBindings used to find each bound view; the toolbar was found
        // by id and is left untouched.
        this.actionButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordInputEditText.setTag(null);
        this.textLabel.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 3 and 6 are handled; any other id returns false, so the caller can tell the
        // variable does not belong to this layout.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((DeleteAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to read and reset the flags,
            // so it cannot be lost between that read and reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable DeleteAccountViewModel ViewModel) {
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
            // Copies and zeroes the flags in one locked step. A setter that runs during the pass
            // sets a fresh bit and calls requestRebind again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both fields once, so the whole pass works on one pair of values even if a setter
        // replaces them meanwhile.
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        DeleteAccountViewModel viewModel = mViewModel;
        LabelViewModel viewModelText = null;
        GolfInputTextFieldViewModel viewModelPasswordInput = null;
        LoadingButtonViewModel viewModelConfirmButton = null;
        LabelViewModel viewModelTitle = null;
        // 0x7 covers all three bits, so any change rebinds every view. For example, setViewModel
        // sets 0x2, and 0x2 & 0x7 = 2, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    viewModelText = viewModel.getText();
                    viewModelPasswordInput = viewModel.getPasswordInput();
                    viewModelConfirmButton = viewModel.getConfirmButton();
                    viewModelTitle = viewModel.getTitle();
                }

                    // views are bound even without a view model, which clears them
                    ButtonBinding.bindLoadingButton(this.actionButton, viewModelConfirmButton, lifecycleOwnerWrapper);
                    TextInputLayoutBinding.bindTextInput(this.passwordInput, viewModelPasswordInput, lifecycleOwnerWrapper);
                    // The same password view model drives both the outer TextInputLayout and the
                    // edit text inside it.
                    InputTextViewModelBinder.bind(this.passwordInputEditText, viewModelPasswordInput, lifecycleOwnerWrapper);
                    LabelViewModelBinder.bind(this.textLabel, viewModelText, lifecycleOwnerWrapper);
                    LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
        }
    }
}
