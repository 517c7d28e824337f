/*
 * Keeps the account information views in step with the view model and the lifecycle owner wrapper
 * through a set of dirty bits. The setters and the included bindings' change callbacks set bits
 * under a lock and ask for a rebind. executeBindings later takes and clears the bits and reads
 * every child view model from the view model. It then binds the labels and buttons and hands the
 * wrapper and child view models to the three included bindings before running their bindings.
 * Invalidation, pending-binding checks and the lifecycle owner are passed on to the included
 * bindings as well.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;
import ca.renbedor.app.binding.ButtonBinding;
import ca.renbedor.app.binding.CommonBinding;
import ca.renbedor.app.viewmodels.common.EmptyViewViewModel;
import ca.renbedor.app.viewmodels.common.GolfInputTextFieldViewModel;
import ca.renbedor.app.viewmodels.common.LoadingButtonViewModel;
import ca.renbedor.app.viewmodels.tab.more.AccountInformationViewModel;

import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;

/**
 * Binds the account information screen. The three included bindings get their part of the view
 * model and the wrapper on each pass.
 */
public class AccountInformationFragmentBindingImpl extends AccountInformationFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 11 follow the binding tags; 12 and 13 are the layouts included in the
        // content (slot 3), 14 the one in the bottom frame (slot 11), 15 the scroll view.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(3, 
            new String[] {"empty_view", "view_text_input"},
            new int[] {12, 13},
            new int[] {ca.renbedor.app.R.layout.empty_view, ca.renbedor.app.R.layout.view_text_input});
        sIncludes.setIncludes(11, 
            new String[] {"submit_loading_button"},
            new int[] {14},
            new int[] {ca.renbedor.app.R.layout.submit_loading_button});
        // The scroll view is found by its id rather than by a binding tag and takes slot 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These bound views have no public field: slot 0 is the root, slots 8 and 9 take the English
     * and French buttons, and the frame in slot 11 is hidden together with the save button.
     */
    @NonNull
    private final ca.renbedor.app.common.view.Button mboundView8;
    @NonNull
    private final ca.renbedor.app.common.view.Button mboundView9;
    @NonNull
    private final android.widget.FrameLayout mboundView11;

    /**
     * Maps all 16 slots of the inflated root, the included layouts among them, before the private
     * constructor hands them out.
     */
    public AccountInformationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AccountInformationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: the included error view, username input and save button.
        super(bindingComponent, root, 3
            , (ca.renbedor.app.common.view.Button) bindings[6]
            , (ca.renbedor.app.common.view.CenteredButton) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (ca.renbedor.app.common.view.Button) bindings[10]
            , (ca.renbedor.app.databinding.EmptyViewBinding) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ScrollView) bindings[15]
            , (ca.renbedor.app.databinding.SubmitLoadingButtonBinding) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (ca.renbedor.app.databinding.ViewTextInputBinding) bindings[13]
            );
        // The views' tags were needed only to map them, so each one is cleared once it has been
        // found.
        this.button.setTag(null);
        this.close.setTag(null);
        this.content.setTag(null);
        this.credentialsTitle.setTag(null);
        this.deleteButton.setTag(null);
        // Included bindings are registered as contained in this binding instead of having their
        // tags cleared.
        setContainedBinding(this.errorView);
        this.informationTitle.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (ca.renbedor.app.common.view.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ca.renbedor.app.common.view.Button) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView11 = (android.widget.FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        setContainedBinding(this.submitButton);
        this.titleLabel.setTag(null);
        setContainedBinding(this.usernameInput);
        // Marks the root as belonging to this binding; invalidateAll below then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than adds, so any pending bits are replaced by the catch-all
                // 0x20. That bit lies in the 0x38 mask, so the next pass rereads everything.
                mDirtyFlags = 0x20L;
        }
        // The includes are invalidated too, so their own next passes redo every one of their
        // bindings.
        errorView.invalidateAll();
        usernameInput.invalidateAll();
        submitButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit of its own means pending. Otherwise each include is asked in turn, and
            // the first one that answers true ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        if (usernameInput.hasPendingBindings()) {
            return true;
        }
        if (submitButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 goes to the wrapper setter and id 6 to the view model setter. Any other id is left
        // alone and reported as false, so the caller knows this binding did not take it.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((AccountInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        // The bit is set under the same lock that executeBindings takes, so it cannot be lost
        // between a pass reading the flags and clearing them.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Listeners for property 3 hear of the change before the rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AccountInformationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in the 0x38 mask, so a new view model makes the next pass reread its
            // children. A null one leaves every local null, and the binders are skipped.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is also given to each include, so their observers follow the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
        usernameInput.setLifecycleOwner(lifecycleOwner);
        submitButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 are the error view, the username input and the save button
        // includes; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorView((ca.renbedor.app.databinding.EmptyViewBinding) object, fieldId);
            case 1 :
                return onChangeUsernameInput((ca.renbedor.app.databinding.ViewTextInputBinding) object, fieldId);
            case 2 :
                return onChangeSubmitButton((ca.renbedor.app.databinding.SubmitLoadingButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorView(ca.renbedor.app.databinding.EmptyViewBinding ErrorView, int fieldId) {
        // Only field id 0 sets the bit. 0x1 lies outside the 0x38 mask, so the next pass skips
        // this screen's own binders and only runs the includes' bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsernameInput(ca.renbedor.app.databinding.ViewTextInputBinding UsernameInput, int fieldId) {
        // Same rule as the error view, with bit 0x2, which also lies outside the 0x38 mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitButton(ca.renbedor.app.databinding.SubmitLoadingButtonBinding SubmitButton, int fieldId) {
        // Same rule again, with bit 0x4; a change inside the save button include does not reread
        // the view model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and zeroed under the lock. A setter that runs during the pass sets a
        // fresh bit and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are copied into locals once, so the whole pass works on one pair even if
        // a setter replaces a field meanwhile.
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        AccountInformationViewModel viewModel = mViewModel;
        ButtonViewModel viewModelCloseButton = null;
        LabelViewModel viewModelTitle = null;
        EmptyViewViewModel viewModelErrorViewModel = null;
        LabelViewModel viewModelInformationLabel = null;
        LabelViewModel viewModelCredentialsLabel = null;
        LabelViewModel viewModelLanguageLabel = null;
        GolfInputTextFieldViewModel viewModelUsernameInput = null;
        ButtonViewModel viewModelEnglishButton = null;
        ButtonViewModel viewModelFrenchButton = null;
        ButtonViewModel viewModelChangePasswordButton = null;
        ButtonViewModel viewModelDeleteAccountButton = null;
        LoadingButtonViewModel viewModelSaveButton = null;

        // 0x38 covers the wrapper (0x8), the view model (0x10) and the invalidate-all bit (0x20).
        // For example, flags 0x12 give 0x10, so the children are reread, while flags 0x2 give 0
        // and nothing is read.
        if ((dirtyFlags & 0x38L) != 0) {

                // With no view model, every child local stays null.
                if (viewModel != null) {
                    // read viewModel.closeButton
                    viewModelCloseButton = viewModel.getCloseButton();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.errorViewModel
                    viewModelErrorViewModel = viewModel.getErrorViewModel();
                    // read viewModel.informationLabel
                    viewModelInformationLabel = viewModel.getInformationLabel();
                    // read viewModel.credentialsLabel
                    viewModelCredentialsLabel = viewModel.getCredentialsLabel();
                    // read viewModel.languageLabel
                    viewModelLanguageLabel = viewModel.getLanguageLabel();
                    // read viewModel.usernameInput
                    viewModelUsernameInput = viewModel.getUsernameInput();
                    // read viewModel.englishButton
                    viewModelEnglishButton = viewModel.getEnglishButton();
                    // read viewModel.frenchButton
                    viewModelFrenchButton = viewModel.getFrenchButton();
                    // read viewModel.changePasswordButton
                    viewModelChangePasswordButton = viewModel.getChangePasswordButton();
                    // read viewModel.deleteAccountButton
                    viewModelDeleteAccountButton = viewModel.getDeleteAccountButton();
                    // read viewModel.saveButton
                    viewModelSaveButton = viewModel.getSaveButton();
                }
        }
        // The bindings run once both variables are set: the binders take non-null values.
        if ((dirtyFlags & 0x38L) != 0 && viewModel != null && lifecycleOwnerWrapper != null) {

            ButtonBinding.bindButton(this.close, viewModelCloseButton, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.titleLabel, viewModelTitle, lifecycleOwnerWrapper);
            // The content layout is bound to the whole view model, not to one of its children.
            ViewModelBinderKt.bindViewModel(this.content, viewModel, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.informationTitle, viewModelInformationLabel, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.credentialsTitle, viewModelCredentialsLabel, lifecycleOwnerWrapper);
            ButtonBinding.bindButton(this.button, viewModelChangePasswordButton, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.label, viewModelLanguageLabel, lifecycleOwnerWrapper);
            ButtonBinding.bindButton(this.mboundView8, viewModelEnglishButton, lifecycleOwnerWrapper);
            ButtonBinding.bindButton(this.mboundView9, viewModelFrenchButton, lifecycleOwnerWrapper);
            ButtonBinding.bindButton(this.deleteButton, viewModelDeleteAccountButton, lifecycleOwnerWrapper);
            // The frame around the save button is shown or gone according to the save button's
            // hidden value.
            CommonBinding.bindGoneIfHidden(this.mboundView11, viewModelSaveButton.getHidden(), lifecycleOwnerWrapper);
            // Each include receives the shared wrapper and its own child view model; the includes'
            // bindings run just below.
            this.errorView.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.errorView.setViewModel(viewModelErrorViewModel);
            this.usernameInput.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.usernameInput.setViewModel(viewModelUsernameInput);
            this.submitButton.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.submitButton.setViewModel(viewModelSaveButton);
        }
        // Runs on every pass, whatever bits were set, so changes flagged only inside an include
        // are still carried out.
        executeBindingsOn(errorView);
        executeBindingsOn(usernameInput);
        executeBindingsOn(submitButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorView
        flag 1 (0x2L): usernameInput
        flag 2 (0x4L): submitButton
        flag 3 (0x8L): lifecycleOwnerWrapper
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
