/*
 * Binds the create-account final-step layout to a CreateAccountStep3ViewModel. The constructor
 * maps seven view slots, keeps the root FrameLayout privately and schedules a first pass. The two
 * setters OR bits into mDirtyFlags and request a rebind. executeBindings then takes those bits
 * under the object lock and pushes the view model's labels, choice list and loading button into
 * static binder helpers.
 */
package ca.renbedor.app.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ca.renbedor.app.R;

@SuppressLint({ "RestrictedApi", "UnsafeOptInUsageError" })
public class CreateAccountFinalStepFragmentBindingImpl extends CreateAccountFinalStepFragmentBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts, so mapBindings receives null here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The scroll view has an id but no binding expression; it is mapped to slot 6 so the base
        // class can expose it.
        sViewsWithIds.put(R.id.scrollview, 6);
    }
    // The root FrameLayout is slot 0 and has no public field, so the binding keeps its own
    // reference in order to clear its tag.
    @NonNull
    private final FrameLayout mboundView0;
// Bits: 0x1 lifecycle wrapper, 0x2 view model, 0x4 full invalidation. The field starts with all
// bits set and is read and written under synchronized(this).
private long mDirtyFlags = -1L;
public CreateAccountFinalStepFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
private CreateAccountFinalStepFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // A local field count of 0 means nothing observable is watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (ca.renbedor.app.common.view.Button) bindings[5]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.descriptionLabel.setTag(null);
        this.genders.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextStep.setTag(null);
        this.subtitleLabel.setTag(null);
        this.titleLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x4, which falls inside mask 0x7, so the next pass
                // rebinds all five views.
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

    // Ids 3 and 6 go to the wrapper and view model setters; any other id is left unhandled and
    // returns false.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.loginflow.createaccount.step3.CreateAccountStep3ViewModel) variable);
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
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.loginflow.createaccount.step3.CreateAccountStep3ViewModel ViewModel) {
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
        // Taking and clearing the flags under the lock lets a setter that runs during this pass
        // schedule a new pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelDescriptionLabel = null;
        ca.renbedor.app.viewmodels.loginflow.createaccount.step3.CreateAccountStep3ViewModel viewModel = mViewModel;
        ca.renbedor.app.viewmodels.common.LoadingButtonViewModel viewModelNextButton = null;
        java.util.List<com.dralanor.trikot.viewmodels.ButtonViewModel> viewModelChoices = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelSubTitleLabel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitleLabel = null;

        // Example: after only setLifecycleOwnerWrapper, the flags are 0x1 and 0x1&0x7 is non-zero.
        // The view model's parts are therefore re-read and all five views are rebound with the new
        // wrapper.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves every sub-model null, and the binders are still called
                // with those nulls.
                if (viewModel != null) {
                    // read viewModel.descriptionLabel
                    viewModelDescriptionLabel = viewModel.getDescriptionLabel();
                    // read viewModel.choices
                    viewModelChoices = viewModel.getChoices();
                    // read viewModel.subTitleLabel
                    viewModelSubTitleLabel = viewModel.getSubTitleLabel();
                    // read viewModel.nextButton
                    viewModelNextButton = viewModel.getNextButton();
                    // read viewModel.titleLabel
                    viewModelTitleLabel = viewModel.getTitleLabel();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.descriptionLabel, viewModelDescriptionLabel, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ChoicesBinding.bindContainer(this.genders, viewModelChoices, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindLoadingButton(this.nextStep, viewModelNextButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.subtitleLabel, viewModelSubTitleLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.titleLabel, viewModelTitleLabel, lifecycleOwnerWrapper);
        }
    }
}
