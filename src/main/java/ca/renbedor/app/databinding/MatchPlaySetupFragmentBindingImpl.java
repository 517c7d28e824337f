/*
 * Binds the match play setup screen: header images, the back button, a sponsor view, the team
 * section's title, icon and container, and two included layouts for scoring settings and the
 * submit button. Setting the view model or the lifecycle wrapper ORs a dirty bit and requests a
 * rebind. The included bindings report their own changes through onFieldChange, which also dirties
 * this binding. executeBindings takes and clears the flags, reads only the view-model properties
 * whose bits are set, applies them to the views and forwards the wrapper and sub-view-models to
 * the included bindings. It then runs those bindings' pending work, and applies corner radii only
 * on a full invalidate.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.renbedor.app.R;

public class MatchPlaySetupFragmentBindingImpl extends MatchPlaySetupFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seventeen slots: the root (0) includes submit_loading_button at slot 12, and
        // the LinearLayout at slot 4 includes game_setup_section at slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"submit_loading_button"},
            new int[] {12},
            new int[] {ca.renbedor.app.R.layout.submit_loading_button});
        sIncludes.setIncludes(4, 
            new String[] {"game_setup_section"},
            new int[] {11},
            new int[] {ca.renbedor.app.R.layout.game_setup_section});
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views are found by id and take slots 13 to 16.
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.team_section_separator, 15);
        sViewsWithIds.put(R.id.players, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final ca.renbedor.app.common.view.SponsorView mboundView5;

    public MatchPlaySetupFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MatchPlaySetupFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared, scoringSettingsContainer as field 0 and submitButton as
        // field 1, and these are the ids that onFieldChange switches on.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (ca.renbedor.app.databinding.GameSetupSectionBinding) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (ca.renbedor.app.databinding.SubmitLoadingButtonBinding) bindings[12]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (ca.renbedor.app.common.view.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            );
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ca.renbedor.app.common.view.SponsorView) bindings[5];
        this.mboundView5.setTag(null);
        // Registers each included binding with this one, so that changes in it come back through
        // onFieldChange.
        setContainedBinding(this.scoringSettingsContainer);
        setContainedBinding(this.submitButton);
        this.teamABackground.setTag(null);
        this.teamBBackground.setTag(null);
        this.teamSectionIcon.setTag(null);
        this.teamSectionTitle.setTag(null);
        this.teamsContainer.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, and every mask in executeBindings (0x1c, 0x14, 0x18, 0x10)
                // contains it, so a full invalidate runs every branch.
                mDirtyFlags = 0x10L;
        }
        // The included bindings are invalidated too, so they also rebind in full.
        scoringSettingsContainer.invalidateAll();
        submitButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, because executeBindings finishes by
        // running their bindings.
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
        boolean variableSet = true;
        // Any id other than 3 or 6 returns false, so the caller knows the variable is not part of
        // this layout.
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.game.matchplaysetup.MatchPlaySetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Bit 0x4 selects the view pass (mask 0x1c) and the wrapper forwarding (mask 0x14),
            // but not the sub-view-model forwarding (mask 0x18).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.game.matchplaysetup.MatchPlaySetupViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 selects the view pass (0x1c) and the sub-view-model forwarding (0x18), but
            // not the wrapper forwarding (0x14).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on so that both included bindings use the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        scoringSettingsContainer.setLifecycleOwner(lifecycleOwner);
        submitButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeScoringSettingsContainer((ca.renbedor.app.databinding.GameSetupSectionBinding) object, fieldId);
            case 1 :
                return onChangeSubmitButton((ca.renbedor.app.databinding.SubmitLoadingButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScoringSettingsContainer(ca.renbedor.app.databinding.GameSetupSectionBinding ScoringSettingsContainer, int fieldId) {
        // Only fieldId 0 counts; any other id returns false and adds no dirty bit.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bits 0x1 and 0x2 appear in no mask in executeBindings, so they only make a
                    // pass pending; the included binding's own work then runs through
                    // executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitButton(ca.renbedor.app.databinding.SubmitLoadingButtonBinding SubmitButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed in one locked step, so changes that arrive while binding
        // set new bits and cause a further pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelHeaderLogo = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTeamsSectionTitle = null;
        ca.renbedor.app.viewmodels.game.matchplaysetup.MatchPlaySetupViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelHeaderBackgroundImage = null;
        ca.renbedor.app.viewmodels.game.common.GameSetupSectionViewModel<ca.renbedor.app.viewmodels.game.matchplaysetup.subviewmodels.MatchPlaySetupTeamsSectionViewModel> viewModelTeamsSection = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelBackButton = null;
        ca.renbedor.app.viewmodels.common.SponsorViewModel viewModelSponsor = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelTeamsSectionIcon = null;
        ca.renbedor.app.viewmodels.game.common.GameSetupSectionViewModel<ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowListViewModel> viewModelScoringTypeSection = null;
        ca.renbedor.app.viewmodels.common.LoadingButtonViewModel viewModelStartRoundButton = null;

        if ((dirtyFlags & 0x1cL) != 0) {



                // With a null view model, every header, section and button local stays null, and
                // those nulls are passed on to the binders and the included bindings.
                if (viewModel != null) {
                    // read viewModel.headerLogo
                    viewModelHeaderLogo = viewModel.getHeaderLogo();
                    // read viewModel.headerBackgroundImage
                    viewModelHeaderBackgroundImage = viewModel.getHeaderBackgroundImage();
                    // read viewModel.teamsSection
                    viewModelTeamsSection = viewModel.getTeamsSection();
                    // read viewModel.backButton
                    viewModelBackButton = viewModel.getBackButton();
                    // read viewModel.sponsor
                    viewModelSponsor = viewModel.getSponsor();
                }


                // The title and icon come from teamsSection, so they stay null whenever that
                // section is null.
                if (viewModelTeamsSection != null) {
                    // read viewModel.teamsSection.title
                    viewModelTeamsSectionTitle = viewModelTeamsSection.getTitle();
                    // read viewModel.teamsSection.icon
                    viewModelTeamsSectionIcon = viewModelTeamsSection.getIcon();
                }
            // This check is nested for a reason. With flags of 0x4 (wrapper only), 0x1c matches
            // but 0x18 does not, so these two reads are skipped. The 0x18 block below also does
            // not run, so the null locals are never used.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scoringTypeSection
                        viewModelScoringTypeSection = viewModel.getScoringTypeSection();
                        // read viewModel.startRoundButton
                        viewModelStartRoundButton = viewModel.getStartRoundButton();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.icon, viewModelHeaderLogo, lifecycleOwnerWrapper, null, null);
            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.mboundView1, viewModelHeaderBackgroundImage, lifecycleOwnerWrapper, null, null);
            ca.renbedor.app.binding.SponsorViewDataBinding.bindSponsor(this.mboundView5, viewModelSponsor, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.teamSectionIcon, viewModelTeamsSectionIcon, lifecycleOwnerWrapper, null, null);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.teamSectionTitle, viewModelTeamsSectionTitle, lifecycleOwnerWrapper);
            // The container is bound to the teams section view model itself, while its title and
            // icon are bound separately.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.teamsContainer, viewModelTeamsSection, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.title, viewModelBackButton, lifecycleOwnerWrapper);
        }
        // For example, setting only the wrapper gives 0x4, and 0x4 & 0x14 is nonzero, so the
        // wrapper is forwarded. Setting only the view model gives 0x8, and 0x8 & 0x14 is zero, so
        // it is not.
        if ((dirtyFlags & 0x14L) != 0) {

            this.scoringSettingsContainer.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.submitButton.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The included bindings only store these values here; they apply them when
            // executeBindingsOn runs at the end.
            this.scoringSettingsContainer.setViewModel(viewModelScoringTypeSection);
            this.submitButton.setViewModel(viewModelStartRoundButton);
        }
        // Only the initial all-ones flags or invalidateAll set 0x10, so a plain view model or
        // wrapper change does not reapply the radii.
        if ((dirtyFlags & 0x10L) != 0) {

            // The radius is the button_radius dimension, which Resources.getDimension returns in
            // pixels.
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.teamABackground, this.teamABackground.getResources().getDimension(R.dimen.button_radius));
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.teamBBackground, this.teamBBackground.getResources().getDimension(R.dimen.button_radius));
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.teamsContainer, this.teamsContainer.getResources().getDimension(R.dimen.button_radius));
        }
        // The included bindings run after their variables were set above, so they apply the
        // forwarded values in the same pass.
        executeBindingsOn(scoringSettingsContainer);
        executeBindingsOn(submitButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scoringSettingsContainer
        flag 1 (0x2L): submitButton
        flag 2 (0x4L): lifecycleOwnerWrapper
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
