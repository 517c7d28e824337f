/*
 * Concrete binding for the change-password dialog. It maps nine views and keeps a three-bit dirty
 * mask: one bit each for the lifecycle wrapper, the view model and a full invalidation. When any
 * bit is set, it pulls the title, two password inputs and confirm button models out of the view
 * model and hands each one, with the lifecycle wrapper, to a binder. Setters record their bit,
 * notify property observers and schedule a rebind. executeBindings takes and clears the mask under
 * the lock before touching any view.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.binding.ButtonBinding;
import ca.renbedor.app.binding.TextInputLayoutBinding;
import ca.renbedor.app.common.view.Button;
import ca.renbedor.app.viewmodels.common.GolfInputTextFieldViewModel;
import ca.renbedor.app.viewmodels.common.LoadingButtonViewModel;
import ca.renbedor.app.viewmodels.tab.more.ChangePasswordDialogViewModel;

import com.dralanor.trikot.viewmodels.InputTextViewModelBinder;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ChangePasswordDialogFragmentBindingImpl extends ChangePasswordDialogFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // close and separator carry ids but no binding tags, so they are placed by id into slots 7
        // and 8. Slots 0 to 6 come from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close, 7);
        sViewsWithIds.put(R.id.separator, 8);
    }
    /**
     * Root ConstraintLayout from slot 0. It is kept here because the base class has no field for
     * it, and its binding tag is cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChangePasswordDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of slots: the root, the six bound views and the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChangePasswordDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable fields are watched, which is why onFieldChange never
        // triggers a rebind.
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tag on each view that was located through one; close and separator
        // were found by id and are skipped.
        this.actionButton.setTag(null);
        this.confirmPasswordInput.setTag(null);
        this.confirmPasswordInputEditText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newPasswordInput.setTag(null);
        this.newPasswordInputEditText.setTag(null);
        this.titleLabel.setTag(null);
        setRootTag(root);
        // Schedules an initial pass, so every view is bound even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It lies inside the 0x7 mask that executeBindings
                // tests, so every view is rebound.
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
        // An unknown id returns false, so callers can tell that the variable does not belong to
        // this layout. A value of the wrong type for a known id fails the cast.
        boolean variableSet = true;
        // 3: lifecycleOwnerWrapper, 6: viewModel
        if (3 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ChangePasswordDialogViewModel) variable);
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
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable property with id 3 are told about the change. requestRebind
        // then defers the view update to the next pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ChangePasswordDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // There is no equality check: setting the same model again still marks 0x2 and rebinds
            // every view.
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
        // The mask is copied and zeroed under the lock. A setter that runs after this point sets
        // fresh bits for a later pass instead of having them cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ChangePasswordDialogViewModel viewModel = mViewModel;
        // The child models start as null so that, with no view model, the binders below still run
        // and receive null.
        GolfInputTextFieldViewModel viewModelNewPasswordInput = null;
        LoadingButtonViewModel viewModelConfirmButton = null;
        LabelViewModel viewModelTitle = null;
        GolfInputTextFieldViewModel viewModelConfirmPasswordInput = null;

        // Example: only setViewModel was called, so dirtyFlags is 0x2; 0x2 & 0x7 is 0x2, non-zero,
        // and with a non-null model the four children are read. A lifecycle wrapper change alone
        // (0x1) also re-reads them, because the mask covers all three bits.
        if ((dirtyFlags & 0x7L) != 0 && viewModel != null) {
            viewModelNewPasswordInput = viewModel.getNewPasswordInput();
            viewModelConfirmButton = viewModel.getConfirmButton();
            viewModelTitle = viewModel.getTitle();
            viewModelConfirmPasswordInput = viewModel.getConfirmPasswordInput();
        }
        // This block runs for any set bit, even when viewModel is null. Each password model is
        // passed to both its TextInputLayout binder and its TextInputEditText binder.
        if ((dirtyFlags & 0x7L) != 0) {
            ButtonBinding.bindLoadingButton(this.actionButton, viewModelConfirmButton, lifecycleOwnerWrapper);
            TextInputLayoutBinding.bindTextInput(this.confirmPasswordInput, viewModelConfirmPasswordInput, lifecycleOwnerWrapper);
            InputTextViewModelBinder.bind(this.confirmPasswordInputEditText, viewModelConfirmPasswordInput, lifecycleOwnerWrapper);
            TextInputLayoutBinding.bindTextInput(this.newPasswordInput, viewModelNewPasswordInput, lifecycleOwnerWrapper);
            InputTextViewModelBinder.bind(this.newPasswordInputEditText, viewModelNewPasswordInput, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.titleLabel, viewModelTitle, lifecycleOwnerWrapper);
        }
    }
    // 0x1L: lifecycleOwnerWrapper, 0x2L: viewModel, 0x4L: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
