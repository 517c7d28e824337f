/*
 * Connects the login screen's views to a LoginViewModel and a LifecycleOwnerWrapper. Each setter
 * stores its value, sets a dirty bit and asks for a rebind. executeBindings then takes and clears
 * the bits under the object's lock, reads the child view models and passes each view, with its
 * child model and the wrapper, to a binder helper. The dirty bits are the only state the setters
 * and the binding pass share, and any set bit makes the pass rebind every view. The constructor
 * calls invalidateAll last, so the first pass binds everything even before a variable is set.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.renbedor.app.R;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class LoginFragmentBindingImpl extends LoginFragmentBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression, each with its slot in the bindings
     * array; the scroll view takes slot 9, the last of the 10 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scrollview, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Views that have bindings but no public field are kept by slot: 0 is the root frame, 3 and 6
     * are the two edit texts, and 4 and 7 are the two text views.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // state
    private long mDirtyFlags = -1L;
    /**
     * A slot count of 10 covers indexes 0 through 9; mapBindings fills the array before the
     * private constructor casts its entries.
     */
    public LoginFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 8, 5, 9, 1 and 2 become the base class's view fields; the 0 is the count of
        // observed local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (ca.renbedor.app.common.view.Button) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            );
        // Clears the tags that the mapping step used to find bound views, once each view is held
        // in a field.
        this.loginButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.google.android.material.textfield.TextInputEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.password.setTag(null);
        this.titleLabel.setTag(null);
        this.username.setTag(null);
        // Tags the root view so that this binding can be looked up from it later.
        setRootTag(root);
        // Queues the first full pass; without this call no view would be bound until a variable
        // was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing into them, since the 0x4 bit alone makes
                // the 0x7 mask in executeBindings match.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1 and the 0x4 from
            // invalidateAll, until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 6 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false, and a value of the wrong type makes the cast throw ClassCastException.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.loginflow.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // The field is written outside the lock and only the dirty bit is set inside it; listeners
        // for id 3 are notified before the rebind is requested.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.loginflow.login.LoginViewModel ViewModel) {
        // Same pattern as the wrapper setter, using bit 0x2 and property id 6.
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
        // Reads and clears the flags in one locked step, so a setter that runs during this pass
        // sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.common.LoadingButtonViewModel viewModelLoginButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelForgotUsernameButton = null;
        ca.renbedor.app.viewmodels.common.GolfInputTextFieldViewModel viewModelEmailUsernameTextField = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelForgotPasswordButton = null;
        ca.renbedor.app.viewmodels.loginflow.login.LoginViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitleLabel = null;
        ca.renbedor.app.viewmodels.common.GolfInputTextFieldViewModel viewModelPasswordTextField = null;

        // With a null viewModel, every child-model local stays null and the binders below receive
        // null.
        if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
                // read viewModel.loginButton
                viewModelLoginButton = viewModel.getLoginButton();
                // read viewModel.forgotUsernameButton
                viewModelForgotUsernameButton = viewModel.getForgotUsernameButton();
                // read viewModel.emailUsernameTextField
                viewModelEmailUsernameTextField = viewModel.getEmailUsernameTextField();
                // read viewModel.forgotPasswordButton
                viewModelForgotPasswordButton = viewModel.getForgotPasswordButton();
                // read viewModel.passwordTextField
                viewModelPasswordTextField = viewModel.getPasswordTextField();
                // read viewModel.titleLabel
                viewModelTitleLabel = viewModel.getTitleLabel();
            }
        }
        // Example: after setViewModel alone, dirtyFlags is 0x2, and 0x2 & 0x7 is nonzero, so all
        // eight binders run again with the unchanged wrapper too.
        if ((dirtyFlags & 0x7L) != 0) {

            ca.renbedor.app.binding.ButtonBinding.bindLoadingButton(this.loginButton, viewModelLoginButton, lifecycleOwnerWrapper);
            // The email or username model is bound twice, to the edit text in slot 3 here and to
            // the username layout below; the password model is bound the same way to slot 6 and
            // the password layout.
            com.dralanor.trikot.viewmodels.InputTextViewModelBinder.bind(this.mboundView3, viewModelEmailUsernameTextField, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.mboundView4, viewModelForgotUsernameButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.InputTextViewModelBinder.bind(this.mboundView6, viewModelPasswordTextField, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.mboundView7, viewModelForgotPasswordButton, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.TextInputLayoutBinding.bindTextInput(this.password, viewModelPasswordTextField, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.titleLabel, viewModelTitleLabel, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.TextInputLayoutBinding.bindTextInput(this.username, viewModelEmailUsernameTextField, lifecycleOwnerWrapper);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is no
        // field change to act on.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
