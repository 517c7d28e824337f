/*
 * Binds the generic login form to a LoginFlowGenericViewModel: title and subtitle labels, a
 * container of text fields, the newsletter row and the next button. Setters store a variable, set
 * a dirty bit and request a rebind. The pass takes and zeroes the flags and reads the child view
 * models, then the check box's hidden publisher. It passes them all to the binders. Unlike the
 * section bindings there is no null guard, so a pass with a missing view model or wrapper hands
 * nulls to every binder.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.renbedor.app.R;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * Binds the login flow's generic form: title, subtitle, the text field rows, the newsletter check
 * box and the next button, from one LoginFlowGenericViewModel.
 */
public class LoginFlowGenericFragmentBindingImpl extends LoginFlowGenericFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The scroll view has an id but no binding tag, so this table tells mapBindings to place it in
     * slot 9 by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scrollview, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // state
    private long mDirtyFlags = -1L;

    /**
     * Ten slots: 0 is the root FrameLayout, then 1 content, 2 title, 3 subtitle, 4 input fields, 5
     * newsletter box, 6 check box, 7 newsletter text, 8 next button and 9 the scroll view.
     */
    public LoginFlowGenericFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LoginFlowGenericFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's field name order, so subtitle (slot 3) and
        // title (slot 2) come last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (ca.renbedor.app.common.view.Button) bindings[8]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Every tagged view gets its tag cleared; the scroll view is skipped because it was found
        // by id and has no tag.
        this.content.setTag(null);
        this.inputFields.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newsletterBox.setTag(null);
        this.newsletterCheck.setTag(null);
        this.newsletterText.setTag(null);
        this.nextStep.setTag(null);
        this.subtitleLabel.setTag(null);
        this.titleLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 alone passes the 0x7 test, so a full pass follows.
     */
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

    /**
     * 3 goes to the wrapper setter and 6 to the view model setter; a wrong type throws
     * ClassCastException, and other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.loginflow.common.LoginFlowGenericViewModel) variable);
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
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.loginflow.common.LoginFlowGenericViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock keeps a bit set by a concurrent setter for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.loginflow.common.LoginFlowGenericViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitleLabel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelSubtitleLabel = null;
        java.util.List<ca.renbedor.app.viewmodels.common.GolfInputTextFieldViewModel> viewModelTextFields = null;
        ca.renbedor.app.viewmodels.common.CheckBoxViewModel viewModelNewsletterCheckBox = null;
        org.reactivestreams.Publisher<java.lang.Boolean> viewModelNewsletterCheckBoxHidden = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelNewsletterLabel = null;
        ca.renbedor.app.viewmodels.common.LoadingButtonViewModel viewModelNextButton = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // Example: setViewModel(null) gives flags 0x2. Nothing is read, every local stays
                // null, and the binders below still run with those nulls.
                if (viewModel != null) {
                    // read viewModel.titleLabel
                    viewModelTitleLabel = viewModel.getTitleLabel();
                    // read viewModel.subtitleLabel
                    viewModelSubtitleLabel = viewModel.getSubtitleLabel();
                    // read viewModel.textFields
                    viewModelTextFields = viewModel.getTextFields();
                    // read viewModel.newsletterCheckBox
                    viewModelNewsletterCheckBox = viewModel.getNewsletterCheckBox();
                    // read viewModel.newsletterLabel
                    viewModelNewsletterLabel = viewModel.getNewsletterLabel();
                    // read viewModel.nextButton
                    viewModelNextButton = viewModel.getNextButton();
                }
                // Read only when the check box exists; otherwise the hidden publisher stays null
                // for bindGoneIfHidden.
                if (viewModelNewsletterCheckBox != null) {
                    // read viewModel.newsletterCheckBox.hidden
                    viewModelNewsletterCheckBoxHidden = viewModelNewsletterCheckBox.getHidden();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The field container binder is also handed the next-step button view, alongside the
            // list of text fields.
            ca.renbedor.app.binding.InputFieldsBinding.bindContainer(this.inputFields, viewModelTextFields, this.nextStep, lifecycleOwnerWrapper);
            // The whole newsletter box, not just the check box, follows the check box's hidden
            // publisher.
            ca.renbedor.app.binding.CommonBinding.bindGoneIfHidden(this.newsletterBox, viewModelNewsletterCheckBoxHidden, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.CheckBoxBinding.bindCheckBox(this.newsletterCheck, viewModelNewsletterCheckBox, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.newsletterText, viewModelNewsletterLabel, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindLoadingButton(this.nextStep, viewModelNextButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.subtitleLabel, viewModelSubtitleLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.titleLabel, viewModelTitleLabel, lifecycleOwnerWrapper);
        }
    }

    /**
     * Zero local fields were registered, so no field change ever reaches this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
