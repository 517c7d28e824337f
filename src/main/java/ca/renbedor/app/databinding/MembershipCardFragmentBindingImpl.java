/*
 * Binds the membership card layout to a MembershipCardViewModel. The constructor maps 27 view
 * slots from the inflated hierarchy, keeps the views the base type does not expose, and marks
 * everything dirty. Setting the view model or the lifecycle owner wrapper sets a dirty bit and
 * requests a rebind. executeBindings then reads the view model's label, image, button and list
 * view models and passes each, with the wrapper, to a binder helper for its view. Two included
 * empty-view bindings, the score history's empty and error states, get the wrapper and their own
 * view models, and they are executed at the end of every pass.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds the views the base type does not expose and the dirty bits that decide which parts of the
 * card are rebound on each pass.
 */
public class MembershipCardFragmentBindingImpl extends MembershipCardFragmentBinding  {

    /**
     * Slot 3, the header LinearLayout, hosts two empty_view includes whose bindings land in slots
     * 20 and 21. 27 is the total slot count, the same count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(3, 
            new String[] {"empty_view", "empty_view"},
            new int[] {20, 21},
            new int[] {ca.renbedor.app.R.layout.empty_view, ca.renbedor.app.R.layout.empty_view});
        // Views that have ids but no expressions are mapped to slots 22 to 26 so that mapBindings
        // still fills them. Slot 26 becomes the header RecyclerView and slot 22 the toolbar
        // ConstraintLayout passed to the base constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ca.renbedor.app.R.id.toolbar, 22);
        sViewsWithIds.put(ca.renbedor.app.R.id.separator, 23);
        sViewsWithIds.put(ca.renbedor.app.R.id.score_history_title_separator, 24);
        sViewsWithIds.put(ca.renbedor.app.R.id.score_history_header_separator, 25);
        sViewsWithIds.put(ca.renbedor.app.R.id.score_history_header, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout headerLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout scoreHistoryList;
    @NonNull
    private final android.widget.TextView handicapValue;
    @NonNull
    private final android.widget.TextView effectiveDateValue;
    @NonNull
    private final android.widget.TextView lowestHandicapValue;
    @NonNull
    private final android.widget.TextView scoreHistoryTitleLabel;
    @NonNull
    private final android.widget.TextView membershipNumberValue;
    @NonNull
    private final android.widget.TextView expirationDateValue;

    public MembershipCardFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns a 27-entry array indexed by slot. The private
        // constructor then casts each entry, so a layout whose views do not match these types
        // fails here with ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private MembershipCardFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: the error include (field 0) and the empty
        // include (field 1), both handled in onFieldChange. Each slot is passed by position, so
        // reordering these arguments would pair views with the wrong fields.
        super(bindingComponent, root, 2
            , (ca.renbedor.app.common.view.Button) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (ca.renbedor.app.databinding.EmptyViewBinding) bindings[20]
            , (ca.renbedor.app.databinding.EmptyViewBinding) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.view.View) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            );
        // Clearing each tag removes the marker that mapBindings used to locate the view.
        this.closeButton.setTag(null);
        this.clubName.setTag(null);
        this.effectiveDateTitle.setTag(null);
        this.renbeDorLogo.setTag(null);
        this.handicapTitle.setTag(null);
        this.lowestHandicapTitle.setTag(null);
        this.managementGroupLogo.setTag(null);
        // Views the base type does not expose are kept in private fields here. rootLayout is slot
        // 0, the layout root itself.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.handicapValue = (android.widget.TextView) bindings[12];
        this.handicapValue.setTag(null);
        this.effectiveDateValue = (android.widget.TextView) bindings[14];
        this.effectiveDateValue.setTag(null);
        this.lowestHandicapValue = (android.widget.TextView) bindings[16];
        this.lowestHandicapValue.setTag(null);
        this.scoreHistoryTitleLabel = (android.widget.TextView) bindings[17];
        this.scoreHistoryTitleLabel.setTag(null);
        this.scoreHistoryList = (androidx.constraintlayout.widget.ConstraintLayout) bindings[18];
        this.scoreHistoryList.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[3];
        this.headerLayout.setTag(null);
        this.cardLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.cardLayout.setTag(null);
        this.membershipNumberValue = (android.widget.TextView) bindings[8];
        this.membershipNumberValue.setTag(null);
        this.expirationDateValue = (android.widget.TextView) bindings[9];
        this.expirationDateValue.setTag(null);
        this.name.setTag(null);
        // Registering both includes as contained bindings ties them to this binding, so their
        // rebind requests go through this binding's pass.
        setContainedBinding(this.scoreHistoryEmptyView);
        setContainedBinding(this.scoreHistoryErrorView);
        this.scoreHistoryItems.setTag(null);
        this.title.setTag(null);
        // Storing this binding on the root lets later lookups for the view return it instead of
        // binding the view again.
        setRootTag(root);
        // Starts with a full invalidation so that the first pass binds every view.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with the invalidate-all bit 0x10 alone. Every mask tested in
     * executeBindings (0x1c, 0x10, 0x14, 0x18) contains that bit, so all blocks run. The includes
     * are invalidated separately because they keep their own flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        scoreHistoryEmptyView.invalidateAll();
        scoreHistoryErrorView.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or if either include has pending
     * bindings. The lock guards the read against setters running on another thread.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (scoreHistoryEmptyView.hasPendingBindings()) {
            return true;
        }
        if (scoreHistoryErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by variable id: 3 is the lifecycle owner wrapper and 6 is the view model, the
     * same ids each setter notifies. Any other id returns false, telling the caller the variable
     * does not belong to this layout. A value of the wrong type throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.profile.membershipcard.MembershipCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the wrapper and sets bit 0x4. The views are not updated here but in the next
     * executeBindings pass, which requestRebind schedules.
     */
    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8. A null view model is accepted; it later leaves every derived local null.
     */
    @Override
    public void setViewModel(@Nullable ca.renbedor.app.viewmodels.profile.membershipcard.MembershipCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Forwards the owner to both includes so they observe with the same owner as the card.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        scoreHistoryEmptyView.setLifecycleOwner(lifecycleOwner);
        scoreHistoryErrorView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId 0 is the error include and 1 is the empty include, matching bits 0x1 and 0x2 in
     * the flag map. Any other id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeScoreHistoryErrorView((ca.renbedor.app.databinding.EmptyViewBinding) object, fieldId);
            case 1 :
                return onChangeScoreHistoryEmptyView((ca.renbedor.app.databinding.EmptyViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the include as a whole, sets bit 0x1 and returns true so that a
     * rebind is scheduled. Other field ids return false and cause no rebind.
     */
    private boolean onChangeScoreHistoryErrorView(ca.renbedor.app.databinding.EmptyViewBinding ScoreHistoryErrorView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as the error include, but sets bit 0x2.
     */
    private boolean onChangeScoreHistoryEmptyView(ca.renbedor.app.databinding.EmptyViewBinding ScoreHistoryEmptyView, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a setter called during this pass
        // sets fresh bits for the next pass instead of having them wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start null and are filled only when their mask matches. Each binder sits behind
        // the same mask as its read, so a skipped block leaves its binders uncalled.
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelHandicapTitle = null;
        int scoreHistoryItemLayout = 0;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelLowestHandicap = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelManagementGroupLogo = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelLowestHandicapTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelMembershipNumber = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelExpirationDate = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelCloseButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelEffectiveDateTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelEffectiveDate = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelHandicap = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelRenbeDorLogo = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelScoreHistoryTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelClubName = null;
        com.dralanor.trikot.viewmodels.ListViewModel viewModelScoreHistory = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelName = null;
        ca.renbedor.app.viewmodels.common.EmptyViewViewModel viewModelScoreHistoryErrorViewModel = null;
        ca.renbedor.app.viewmodels.profile.membershipcard.MembershipCardViewModel viewModel = mViewModel;
        ca.renbedor.app.viewmodels.common.EmptyViewViewModel viewModelScoreHistoryEmptyViewModel = null;

        // 0x1c covers the wrapper (0x4), the view model (0x8) and invalidate-all (0x10). For
        // example, after only setViewModel, dirtyFlags is 0x8. Both 0x8 & 0x1c and 0x8 & 0x18 are
        // nonzero, so the model is read and rebound. Both 0x8 & 0x10 and 0x8 & 0x14 are zero, so
        // the corner radius and the includes' wrapper are left as they were.
        if ((dirtyFlags & 0x1cL) != 0) {
                // layout inflated for each score history row
                scoreHistoryItemLayout = ca.renbedor.app.R.layout.membership_card_score_history_item;
                // With a null view model every getter is skipped, and each binder below receives
                // null.
                if (viewModel != null) {
                    // read viewModel.handicapTitle
                    viewModelHandicapTitle = viewModel.getHandicapTitle();
                    // read viewModel.lowestHandicap
                    viewModelLowestHandicap = viewModel.getLowestHandicap();
                    // read viewModel.managementGroupLogo
                    viewModelManagementGroupLogo = viewModel.getManagementGroupLogo();
                    // read viewModel.lowestHandicapTitle
                    viewModelLowestHandicapTitle = viewModel.getLowestHandicapTitle();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.membershipNumber
                    viewModelMembershipNumber = viewModel.getMembershipNumber();
                    // read viewModel.expirationDate
                    viewModelExpirationDate = viewModel.getExpirationDate();
                    // read viewModel.closeButton
                    viewModelCloseButton = viewModel.getCloseButton();
                    // read viewModel.effectiveDateTitle
                    viewModelEffectiveDateTitle = viewModel.getEffectiveDateTitle();
                    // read viewModel.effectiveDate
                    viewModelEffectiveDate = viewModel.getEffectiveDate();
                    // read viewModel.handicap
                    viewModelHandicap = viewModel.getHandicap();
                    // read viewModel.renbeDorLogo
                    viewModelRenbeDorLogo = viewModel.getRenbeDorLogo();
                    // read viewModel.scoreHistoryTitle
                    viewModelScoreHistoryTitle = viewModel.getScoreHistoryTitle();
                    // read viewModel.clubName
                    viewModelClubName = viewModel.getClubName();
                    // read viewModel.scoreHistory
                    viewModelScoreHistory = viewModel.getScoreHistory();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
        }
        // The includes' view models come only from the view model, so a wrapper-only change (0x4)
        // skips this read.
        if ((dirtyFlags & 0x18L) != 0) {



                if (viewModel != null) {
                    // read viewModel.scoreHistoryErrorViewModel
                    viewModelScoreHistoryErrorViewModel = viewModel.getScoreHistoryErrorViewModel();
                    // read viewModel.scoreHistoryEmptyViewModel
                    viewModelScoreHistoryEmptyViewModel = viewModel.getScoreHistoryEmptyViewModel();
                }
        }
        // Uses the same mask as the read above, so the views are rebound exactly when their values
        // were reread, with the current wrapper.
        if ((dirtyFlags & 0x1cL) != 0) {

            ca.renbedor.app.binding.ButtonBinding.bindButton(this.closeButton, viewModelCloseButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.clubName, viewModelClubName, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.effectiveDateTitle, viewModelEffectiveDateTitle, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.renbeDorLogo, viewModelRenbeDorLogo, lifecycleOwnerWrapper, null, null);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.handicapTitle, viewModelHandicapTitle, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.lowestHandicapTitle, viewModelLowestHandicapTitle, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.managementGroupLogo, viewModelManagementGroupLogo, lifecycleOwnerWrapper, null, null);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.handicapValue, viewModelHandicap, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.effectiveDateValue, viewModelEffectiveDate, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.lowestHandicapValue, viewModelLowestHandicap, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.scoreHistoryTitleLabel, viewModelScoreHistoryTitle, lifecycleOwnerWrapper);
            // scoreHistoryList is the ConstraintLayout from slot 18. It is bound to the same list
            // view model that fills the RecyclerView a few lines below.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.scoreHistoryList, viewModelScoreHistory, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.membershipNumberValue, viewModelMembershipNumber, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.expirationDateValue, viewModelExpirationDate, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.name, viewModelName, lifecycleOwnerWrapper);
            // Rows are inflated from scoreHistoryItemLayout, which was set in the 0x1c read block
            // that shares this mask.
            ca.renbedor.app.binding.CommonBinding.bindListViewModelWithLayout(this.scoreHistoryItems, viewModelScoreHistory, lifecycleOwnerWrapper, scoreHistoryItemLayout);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
        }
        // The corner radius is a constant 15, so it is applied only on a full invalidation, such
        // as the first pass.
        if ((dirtyFlags & 0x10L) != 0) {

            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.cardLayout, (float) 15);
        }
        // 0x14 means the wrapper or invalidate-all, so the includes get the wrapper only when it
        // may have changed.
        if ((dirtyFlags & 0x14L) != 0) {

													this.scoreHistoryEmptyView.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
													this.scoreHistoryErrorView.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // 0x18 means the view model or invalidate-all, the same mask used to read the include view
        // models above.
        if ((dirtyFlags & 0x18L) != 0) {

													this.scoreHistoryEmptyView.setViewModel(viewModelScoreHistoryEmptyViewModel);
													this.scoreHistoryErrorView.setViewModel(viewModelScoreHistoryErrorViewModel);
        }
        // Runs the includes' pending bindings now, after they received their new wrapper and view
        // models, so they update in the same pass as the card.
        executeBindingsOn(scoreHistoryEmptyView);
        executeBindingsOn(scoreHistoryErrorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scoreHistoryErrorView
        flag 1 (0x2L): scoreHistoryEmptyView
        flag 2 (0x4L): lifecycleOwnerWrapper
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
