/*
 * Binds the skins game setup screen's views to a SkinsGameSetupViewModel and a
 * LifecycleOwnerWrapper. The constructor walks the inflated tree once into a 21-slot array, keeps
 * the views it needs and starts with every binding pending. Changes come from the two setters and
 * from the two included bindings, the scoring settings section and the submit button. Each change
 * is recorded as a bit in mDirtyFlags and followed by a rebind request. executeBindings later
 * takes and clears those bits, reruns only the binder calls whose inputs changed, then hands the
 * wrapper and the sub-view-models to the included bindings and runs them.
 */
package ca.renbedor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public class SkinsGameSetupFragmentBindingImpl extends SkinsGameSetupFragmentBinding {

    /**
     * Slot 4, the ConstraintLayout kept as mboundView4, hosts two included layouts whose bindings
     * land in slots 14 and 15 of the array built by mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(4, 
            new String[] {"game_setup_section", "submit_loading_button"},
            new int[] {14, 15},
            new int[] { R.layout.game_setup_section,
                R.layout.submit_loading_button});
        // Views that carry an id but no binding expression are found by id and given slots 16 to
        // 20; every slot index here must stay below the 21 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.scroll_view, 17);
        sViewsWithIds.put(R.id.top_separator, 18);
        sViewsWithIds.put(R.id.switch_container, 19);
        sViewsWithIds.put(R.id.bottom_separator, 20);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These views are used only inside this class and are not exposed as public fields:
     * mboundView1 shows the background image, mboundView13 lists the hole value inputs and
     * mboundView4 hosts the included layouts.
     */
    private final android.widget.ImageView mboundView1;
    private final androidx.recyclerview.widget.RecyclerView mboundView13;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;

    public SkinsGameSetupFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings resolves the tagged views, the id-mapped views and the included bindings
        // into one Object array indexed by slot, and the private constructor then unpacks that
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private SkinsGameSetupFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, one per included binding, which
        // onFieldChange identifies as 0 for submitButton and 1 for scoringSettingsContainer. The
        // casts must follow both the parameter order of the SkinsGameSetupFragmentBinding
        // constructor and the slot numbers used by mapBindings.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (ca.renbedor.app.databinding.GameSetupSectionBinding) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[17]
            , (ca.renbedor.app.common.view.SponsorView) bindings[5]
            , (ca.renbedor.app.databinding.SubmitLoadingButtonBinding) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (ca.renbedor.app.common.view.Button) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.view.View) bindings[18]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, so that
        // setRootTag below marks only the root.
        this.holeInputsContainer.setTag(null);
        this.holeValuesConfigurationContainer.setTag(null);
        this.icon.setTag(null);
        this.input.setTag(null);
        this.inputDescription.setTag(null);
        this.inputTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (androidx.recyclerview.widget.RecyclerView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Included bindings are registered as contained instead of having their tags cleared,
        // which ties their pending state to this binding.
        setContainedBinding(this.scoringSettingsContainer);
        this.sponsor.setTag(null);
        setContainedBinding(this.submitButton);
        this.switchTitle.setTag(null);
        this.title.setTag(null);
        this.toggleSwitch.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with just 0x10; every mask in executeBindings
        // includes 0x10, so the first pass applies every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x10 alone already selects every block in
        // executeBindings (0x10 & 0x1c, & 0x18, & 0x14 and & 0x10 are all nonzero).
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included bindings are invalidated too, so a full refresh also reaches the scoring
        // section and the submit button.
        scoringSettingsContainer.invalidateAll();
        submitButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if this binding or either included binding still has unapplied changes;
            // the own flags are read under the same lock that executeBindings uses to clear them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (scoringSettingsContainer.hasPendingBindings()) {
            return true;
        }
        if (submitButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable to its setter by numeric id and returns false for any other id, which
        // tells the caller that this layout has no such variable.
        boolean variableSet = true;
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.game.skinsgamesetup.SkinsGameSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // Bit 0x4 selects the 0x1c and 0x14 blocks of executeBindings: every binder call on this
        // screen runs again and the wrapper is passed to both included bindings, but the 0x18 view
        // model hand-off is skipped.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.game.skinsgamesetup.SkinsGameSetupViewModel ViewModel) {
        // Bit 0x8 selects the 0x1c and 0x18 blocks, so every getter is read again and new
        // sub-view-models reach the included bindings. With flags 0x8, 0x8 & 0x14 is 0, so the
        // wrapper is not re-sent.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner to both included bindings, so the whole screen shares
        // one owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.scoringSettingsContainer.setLifecycleOwner(lifecycleOwner);
        this.submitButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids follow the order fixed in the constructor; any other id is ignored
        // and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSubmitButton((ca.renbedor.app.databinding.SubmitLoadingButtonBinding) object, fieldId);
            case 1 :
                return onChangeScoringSettingsContainer((ca.renbedor.app.databinding.GameSetupSectionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubmitButton(ca.renbedor.app.databinding.SubmitLoadingButtonBinding SubmitButton, int fieldId) {
        // Only field id 0 sets bit 0x1; any other field id reports no change.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeScoringSettingsContainer(ca.renbedor.app.databinding.GameSetupSectionBinding ScoringSettingsContainer, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x2; any other field id reports no change.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a setter call that arrives during this
        // pass sets fresh bits and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so every binder in this pass uses the same wrapper
        // and view model.
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.game.skinsgamesetup.SkinsGameSetupViewModel viewModel = mViewModel;
        // Every derived value starts as null and stays null when its source is null, so no getter
        // is called on a null object and the binders receive null.
        java.util.List viewModelHoleValuesInputs = null;
        ca.renbedor.app.viewmodels.common.LoadingButtonViewModel viewModelStartRoundButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelHoleValuesSwitchName = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelInputTitle = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelBackButton = null;
        ca.renbedor.app.viewmodels.game.common.GameSetupSectionViewModel<ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowListViewModel> viewModelScoringTypeSection = null;
        com.dralanor.trikot.viewmodels.InputTextViewModel viewModelInput = null;
        ca.renbedor.app.viewmodels.game.skinsgamesetup.HoleValuesViewModel viewModelHoleValues = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelInputDescription = null;
        ca.renbedor.app.viewmodels.common.LabeledSwitchViewModel viewModelHoleValuesSwitch = null;
        ca.renbedor.app.viewmodels.common.SponsorViewModel viewModelSponsor = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelBackgroundImage = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelIcon = null;

        // 0x1c covers the wrapper (0x4), the view model (0x8) and a full refresh (0x10). Each of
        // these needs every getter read again, because the binders take the wrapper along with the
        // values.
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
                // read viewModel.inputTitle
                viewModelInputTitle = viewModel.getInputTitle();
                // read viewModel.backButton
                viewModelBackButton = viewModel.getBackButton();
                // read viewModel.input
                viewModelInput = viewModel.getInput();
                // read viewModel.inputDescription
                viewModelInputDescription = viewModel.getInputDescription();
                // read viewModel.holeValuesSwitch
                viewModelHoleValuesSwitch = viewModel.getHoleValuesSwitch();
                // read viewModel.backgroundImage
                viewModelBackgroundImage = viewModel.getBackgroundImage();
                // read viewModel.holeValues
                viewModelHoleValues = viewModel.getHoleValues();
                // read viewModel.sponsor
                viewModelSponsor = viewModel.getSponsor();
                // read viewModel.icon
                viewModelIcon = viewModel.getIcon();

            }


            // Nested values are read only when their parent exists; with a null view model both
            // stay null.
            if (viewModelHoleValuesSwitch != null) {
                // read viewModel.holeValuesSwitch.name
                viewModelHoleValuesSwitchName = viewModelHoleValuesSwitch.getName();
            }
            if (viewModelHoleValues != null) {
                // read viewModel.holeValues.inputs
                viewModelHoleValuesInputs = viewModelHoleValues.getInputs();
            }
            // These two feed only the 0x18 block, so they are read only for a view model change or
            // a full refresh. With flags 0x4 they stay null but are then not used.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.startRoundButton
                    viewModelStartRoundButton = viewModel.getStartRoundButton();
                    // read viewModel.scoringTypeSection
                    viewModelScoringTypeSection = viewModel.getScoringTypeSection();
                }
            }
        }

        if ((dirtyFlags & 0x1cL) != 0) {
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.holeInputsContainer, viewModelHoleValues, lifecycleOwnerWrapper);

            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.icon, viewModelIcon, lifecycleOwnerWrapper, null, null);
            com.dralanor.trikot.viewmodels.InputTextViewModelBinder.bind(this.input, viewModelInput, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.inputDescription, viewModelInputDescription, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.inputTitle, viewModelInputTitle, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.mboundView1, viewModelBackgroundImage, lifecycleOwnerWrapper, null, null);
            // The list of hole inputs is bound with the item layout skins_game_setup_input_item,
            // the same layout that SkinsGameSetupInputItemBinding inflates.
            ca.renbedor.app.binding.CommonBinding.bindItemsWithLayout(this.mboundView13, viewModelHoleValuesInputs, R.layout.skins_game_setup_input_item, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.SponsorViewDataBinding.bindSponsor(this.sponsor, viewModelSponsor, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.switchTitle, viewModelHoleValuesSwitchName, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.title, viewModelBackButton, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.SwitchViewModelBinding.bindSwitch(this.toggleSwitch, viewModelHoleValuesSwitch, lifecycleOwnerWrapper);
        }
        // The corner radii depend on no variable, so they are applied only on a full refresh;
        // getDimension returns the button_radius dimension in pixels.
        if ((dirtyFlags & 0x10L) != 0) {
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.holeValuesConfigurationContainer, this.holeValuesConfigurationContainer.getResources().getDimension(R.dimen.button_radius));
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.input, this.input.getResources().getDimension(R.dimen.button_radius));
        }
        // Sent for a wrapper change or a full refresh; with flags 0x8 alone, 0x8 & 0x14 is 0 and
        // this block is skipped.
        if ((dirtyFlags & 0x14L) != 0) {
            this.scoringSettingsContainer.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.submitButton.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Passes the sub-view-models down; with a null view model both included bindings
            // receive null.
            this.scoringSettingsContainer.setViewModel(viewModelScoringTypeSection);
            this.submitButton.setViewModel(viewModelStartRoundButton);
        }
        // Runs the included bindings' pending work only after their inputs were set above, so the
        // whole screen is updated in one pass.
        executeBindingsOn(scoringSettingsContainer);
        executeBindingsOn(submitButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): submitButton
        flag 1 (0x2L): scoringSettingsContainer
        flag 2 (0x4L): lifecycleOwnerWrapper
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
