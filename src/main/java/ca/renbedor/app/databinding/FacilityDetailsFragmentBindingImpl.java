/*
 * Connects the inflated views of the facility details screen to a details view model and a
 * lifecycle-owner wrapper, and pushes values again only for what has changed. The constructor
 * unpacks the 42 tagged, included and id-only views and registers seven included sub-bindings. It
 * ends with invalidateAll, so the first pass binds everything. The setters and the included
 * bindings' change callbacks OR bits into the shared mDirtyFlags word under this object's lock.
 * executeBindings takes and clears that word, walks the view-model graph, binds each view, hands
 * sub-view models and the wrapper to the included bindings, and then runs their own bindings.
 */
package ca.renbedor.app.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public class FacilityDetailsFragmentBindingImpl extends FacilityDetailsFragmentBinding {

    /**
     * Records which slots of the 42-entry bindings array hold included layouts. Each setIncludes
     * call names the slot of the parent view, the include tags, the slots the child bindings land
     * in and the layout resources to bind them with.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expressions to their slots, 39 to 41, so mapBindings
     * still stores those views for the fields that need them.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 42 is the total slot count and must equal the size passed to mapBindings in the public
        // constructor. Slots 32 to 38 hold included bindings and slots 39 to 41 hold id-only
        // views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(42);
        // Slot 0 is the root, so the start-round bottom button layout is included directly under
        // it and stored at slot 38.
        sIncludes.setIncludes(0, 
            new String[] {"start_round_bottom_button_view"},
            new int[] {38},
            new int[] {ca.renbedor.app.R.layout.start_round_bottom_button_view});
        // The two statistics item includes share one layout resource but get distinct slots, 32
        // and 33, under the parent at slot 3.
        sIncludes.setIncludes(3, 
            new String[] {"course_statistics_item_view", "course_statistics_item_view"},
            new int[] {32, 33},
            new int[] {ca.renbedor.app.R.layout.course_statistics_item_view,
                ca.renbedor.app.R.layout.course_statistics_item_view});
        // Three button includes reuse one layout and occupy slots 34 to 36 under the view at slot
        // 5. The constructor casts each of these slots to the same binding type.
        sIncludes.setIncludes(5, 
            new String[] {"course_button_view", "course_button_view", "course_button_view"},
            new int[] {34, 35, 36},
            new int[] {ca.renbedor.app.R.layout.course_button_view,
                ca.renbedor.app.R.layout.course_button_view,
                ca.renbedor.app.R.layout.course_button_view});
        // The empty-view include sits under the view at slot 8, and its binding lands in slot 37.
        sIncludes.setIncludes(8, 
            new String[] {"empty_view"},
            new int[] {37},
            new int[] {ca.renbedor.app.R.layout.empty_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ca.renbedor.app.R.id.informations_container, 39);
        sViewsWithIds.put(ca.renbedor.app.R.id.buttons_right_separator, 40);
        sViewsWithIds.put(ca.renbedor.app.R.id.course_information_delimiter, 41);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    /**
     * This field, the four below it and the root field above exist only in this class, not in the
     * parent. The private constructor fills them from slots 38, 24, 25, 30, 9 and 0.
     */
    private final ca.renbedor.app.databinding.StartRoundBottomButtonViewBinding startRoundBottomButton;
    private final android.widget.LinearLayout cornerContainer;
    private final android.widget.ImageView iconView;
    private final ca.renbedor.app.common.view.Button closeButtonView;
    private final androidx.constraintlayout.widget.ConstraintLayout contentContainer;
    /**
     * Starts at -1L, with all bits set, and is replaced with 0x100 when the constructor ends by
     * calling invalidateAll. Bits 0 to 8 follow the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;

    /**
     * Lets the base class walk the root view hierarchy once and return every tagged, included and
     * id-only view in a 42-slot array, which the private constructor then unpacks.
     */
    public FacilityDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 6 to the parent as the number of locally observed fields, matching the six
     * included-binding cases (0 to 5) that onFieldChange handles. Each remaining argument is a
     * slot cast to the type the parent field expects.
     */
    private FacilityDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[40]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.LinearLayout) bindings[14]
            , (android.view.View) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[7]
            , (ca.renbedor.app.databinding.CourseButtonViewBinding) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (ca.renbedor.app.databinding.EmptyViewBinding) bindings[37]
            , (ca.renbedor.app.common.view.Button) bindings[31]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ProgressBar) bindings[29]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[13]
            , (ca.renbedor.app.databinding.CourseButtonViewBinding) bindings[34]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[27]
            , (ca.renbedor.app.databinding.CourseStatisticsItemViewBinding) bindings[32]
            , (ca.renbedor.app.databinding.CourseStatisticsItemViewBinding) bindings[33]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (ca.renbedor.app.databinding.CourseButtonViewBinding) bindings[36]
            );
        // Clearing each mapped view's tag removes the binding marker that mapBindings used to find
        // that view.
        this.buttonsLeftSeparator.setTag(null);
        this.clubAmenities.setTag(null);
        this.clubAmenitiesContainer.setTag(null);
        this.clubAmenitiesItems.setTag(null);
        this.contactInformationContainer.setTag(null);
        this.contactInformationDelimiter.setTag(null);
        this.contactInformationItems.setTag(null);
        this.contactInformationTitle.setTag(null);
        this.contentSubsection.setTag(null);
        this.courseButtonsOverlapSpacer.setTag(null);
        // Included bindings are registered with setContainedBinding instead of having their tags
        // cleared, which makes this binding their container.
        setContainedBinding(this.courseHandicapButton);
        this.courseInformationButtons.setTag(null);
        this.courseInformationSections.setTag(null);
        this.coursePostContainer.setTag(null);
        this.coursePostItems.setTag(null);
        setContainedBinding(this.errorView);
        this.favoriteButton.setTag(null);
        this.image.setTag(null);
        this.importantInformationContent.setTag(null);
        this.importantInformationTitle.setTag(null);
        // The root coordinator view comes from slot 0, the same slot the start-round include is
        // attached under in sIncludes.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.startRoundBottomButton = (ca.renbedor.app.databinding.StartRoundBottomButtonViewBinding) bindings[38];
        setContainedBinding(this.startRoundBottomButton);
        this.cornerContainer = (android.widget.LinearLayout) bindings[24];
        this.cornerContainer.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[25];
        this.iconView.setTag(null);
        this.closeButtonView = (ca.renbedor.app.common.view.Button) bindings[30];
        this.closeButtonView.setTag(null);
        this.contentContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.contentContainer.setTag(null);
        this.name.setTag(null);
        this.notRenbeDorWarningContainer.setTag(null);
        this.progressBar.setTag(null);
        this.promotionTitle.setTag(null);
        this.promotionsSeparator.setTag(null);
        setContainedBinding(this.scorecardButton);
        this.sponsorLabel.setTag(null);
        this.sponsorLogo.setTag(null);
        setContainedBinding(this.statistics1);
        setContainedBinding(this.statistics2);
        this.statisticsContainer.setTag(null);
        this.statisticsOverlapSpacer.setTag(null);
        setContainedBinding(this.teeTimeButton);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must come last: it sets the 0x100 bit and schedules the first pass, which needs every
        // field above to be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them. 0x100 alone passes all four masks tested
        // in executeBindings (0x1c0, 0x180, 0x140 and 0x100). For example, 0x100 & 0x140 = 0x100,
        // so the wrapper is pushed to the included bindings even if it never changed.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // Each included binding is invalidated as well, because its flags are kept apart from
        // mDirtyFlags.
        statistics1.invalidateAll();
        statistics2.invalidateAll();
        scorecardButton.invalidateAll();
        courseHandicapButton.invalidateAll();
        teeTimeButton.invalidateAll();
        errorView.invalidateAll();
        startRoundBottomButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads this binding's own flags under the same lock the setters and change callbacks
            // use. Any nonzero bit counts as pending, including the child-change bits 0x1 to 0x20.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Then asks each included binding in turn and returns on the first one with work waiting.
        // The result is false only when this binding and all seven included bindings are clean.
        if (statistics1.hasPendingBindings()) {
            return true;
        }
        if (statistics2.hasPendingBindings()) {
            return true;
        }
        if (scorecardButton.hasPendingBindings()) {
            return true;
        }
        if (courseHandicapButton.hasPendingBindings()) {
            return true;
        }
        if (teeTimeButton.hasPendingBindings()) {
            return true;
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        if (startRoundBottomButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids 3 and 6 are the same ids the typed setters pass to notifyPropertyChanged. Any other
        // id leaves state untouched and returns false, so the caller can tell the variable was not
        // recognized.
        boolean variableSet = true;
        if (3 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setViewModel((ca.renbedor.app.viewmodels.facility.FacilityDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // 0x40 marks the wrapper as changed. In executeBindings it passes the 0x1c0 and 0x140
            // masks, so every view binding and the included bindings' wrappers are refreshed. It
            // skips the 0x180 block that hands sub-view models to the included bindings, because
            // 0x40 & 0x180 = 0.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that variable 3 changed, then asks the parent class for
        // a new pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ca.renbedor.app.viewmodels.facility.FacilityDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 marks the view model as changed. Because 0x80 & 0x1c0 and 0x80 & 0x180 are
            // nonzero, the graph is read again, the views are rebound and the sub-view models are
            // handed to the included bindings. Because 0x80 & 0x140 = 0, their wrappers are left
            // alone.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Applies the owner to this binding first, then to each of the seven included bindings so
        // they all observe with the same owner. This owner is separate from the wrapper variable.
        super.setLifecycleOwner(lifecycleOwner);
        statistics1.setLifecycleOwner(lifecycleOwner);
        statistics2.setLifecycleOwner(lifecycleOwner);
        scorecardButton.setLifecycleOwner(lifecycleOwner);
        courseHandicapButton.setLifecycleOwner(lifecycleOwner);
        teeTimeButton.setLifecycleOwner(lifecycleOwner);
        errorView.setLifecycleOwner(lifecycleOwner);
        startRoundBottomButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index under which each included binding is observed, from 0 to 5.
        // Any other id returns false, which means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeStatistics1((ca.renbedor.app.databinding.CourseStatisticsItemViewBinding) object, fieldId);
            case 1 :
                return onChangeErrorView((ca.renbedor.app.databinding.EmptyViewBinding) object, fieldId);
            case 2 :
                return onChangeCourseHandicapButton((ca.renbedor.app.databinding.CourseButtonViewBinding) object, fieldId);
            case 3 :
                return onChangeStatistics2((ca.renbedor.app.databinding.CourseStatisticsItemViewBinding) object, fieldId);
            case 4 :
                return onChangeScorecardButton((ca.renbedor.app.databinding.CourseButtonViewBinding) object, fieldId);
            case 5 :
                return onChangeTeeTimeButton((ca.renbedor.app.databinding.CourseButtonViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only property id 0 of the child binding, which in the data binding library stands for a
     * change of all its properties, sets the 0x1 bit. Any other id returns false.
     */
    private boolean onChangeStatistics1(ca.renbedor.app.databinding.CourseStatisticsItemViewBinding Statistics1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorView(ca.renbedor.app.databinding.EmptyViewBinding ErrorView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCourseHandicapButton(ca.renbedor.app.databinding.CourseButtonViewBinding CourseHandicapButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatistics2(ca.renbedor.app.databinding.CourseStatisticsItemViewBinding Statistics2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScorecardButton(ca.renbedor.app.databinding.CourseButtonViewBinding ScorecardButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Uses the same pattern with bit 0x20. None of the masks tested in executeBindings includes
     * bits 0x1 to 0x20, so these bits only keep hasPendingBindings true until the next pass clears
     * them.
     */
    private boolean onChangeTeeTimeButton(ca.renbedor.app.databinding.CourseButtonViewBinding TeeTimeButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A setter that runs during this pass
        // therefore sets its bits again and requests another pass, instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals after the snapshot, so the whole pass works
        // with one pair of values even if a setter replaces them meanwhile.
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.renbedor.app.viewmodels.facility.FacilityDetailsViewModel viewModel = mViewModel;
        // Every local defaults to 0 or null. When viewModel is null, or a getter along the chain
        // returns null, the calls below receive null values rather than being skipped.
        int contactItemLayout = 0;
        int clubAmenityItemLayout = 0;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelStartRoundButton = null;
        ca.renbedor.app.viewmodels.common.EmptyViewViewModel viewModelErrorViewModel = null;
        ca.renbedor.app.viewmodels.facility.subviewmodels.CourseStatisticsViewModel viewModelStatistics = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelCloseButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelName = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelFavoriteButton = null;
        ca.renbedor.app.viewmodels.facility.subviewmodels.CourseContentViewModel viewModelContentViewModel = null;
        com.dralanor.trikot.viewmodels.ViewModel viewModelLoadingViewModel = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelImage = null;
        ca.renbedor.app.viewmodels.facility.subviewmodels.CourseInformationButtons viewModelCourseInformationButtons = null;
        ca.renbedor.app.viewmodels.facility.subviewmodels.FacilityContentSectionViewModel<ca.renbedor.app.viewmodels.facility.subviewmodels.CourseWarningSectionViewModel> viewModelWarningSection = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelSponsorLogo = null;
        ca.renbedor.app.viewmodels.facility.subviewmodels.FacilityContentSectionViewModel<com.dralanor.trikot.viewmodels.ListViewModel<ca.renbedor.app.viewmodels.facility.subviewmodels.CoursePostListItemViewModel>> viewModelPromotionsSection = null;
        ca.renbedor.app.viewmodels.facility.subviewmodels.FacilityContentSectionViewModel<com.dralanor.trikot.viewmodels.ListViewModel<ca.renbedor.app.viewmodels.facility.subviewmodels.CourseAmenityListItemViewModel>> viewModelAmenitiesSection = null;
        ca.renbedor.app.viewmodels.facility.subviewmodels.FacilityContentSectionViewModel<com.dralanor.trikot.viewmodels.ListViewModel<ca.renbedor.app.viewmodels.facility.subviewmodels.CourseContactInformationItemViewModel>> viewModelContactInformationSection = null;
        org.reactivestreams.Publisher viewModelCourseInformationSections = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelSponsorLabel = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelTeeTimeButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelScorecardButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelHandicapButton = null;
        ca.renbedor.app.viewmodels.facility.subviewmodels.CourseWarningSectionViewModel viewModelWarningSectionData = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelWarningSectionTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelPromotionsSectionTitle = null;
        com.dralanor.trikot.viewmodels.ListViewModel viewModelPromotionsSectionData = null;
        com.dralanor.trikot.viewmodels.ListViewModel viewModelAmenitiesSectionData = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelAmenitiesSectionTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelContactInformationSectionTitle = null;
        com.dralanor.trikot.viewmodels.ListViewModel viewModelContactInformationSectionData = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelWarningSectionDataLabel = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelWarningSectionDataIcon = null;
        ca.renbedor.app.viewmodels.facility.subviewmodels.CourseStatisticsItemViewModel viewModelStats1 = null;
        ca.renbedor.app.viewmodels.facility.subviewmodels.CourseStatisticsItemViewModel viewModelStats2 = null;

        // 0x1c0 covers the wrapper, view-model and full-rebind bits. With 0x40 alone the graph is
        // still walked, because each view binding below takes the wrapper together with its value.
        if ((dirtyFlags & 0x1c0L) != 0) {
            contactItemLayout = ca.renbedor.app.R.layout.course_contact_item_view;
            clubAmenityItemLayout = ca.renbedor.app.R.layout.course_club_amenity_item_view;
            // Values read only by the 0x180 block further down are fetched only when the
            // view-model or full-rebind bit is set. With flags 0x40, for example, 0x40 & 0x180 =
            // 0, so they stay null, and only that block reads them.
            if (((dirtyFlags & 0x180L) != 0) && (viewModel != null)) {
                    viewModelStartRoundButton = viewModel.getStartRoundButton();
                    viewModelErrorViewModel = viewModel.getErrorViewModel();
            }
            // Each level is null-checked before its getters are called, so a null view model
            // leaves every derived value null all the way down the chain.
            if ((viewModel) != null) {
                viewModelStatistics = viewModel.getStatistics();
                viewModelCloseButton = viewModel.getCloseButton();
                viewModelName = viewModel.getName();
                viewModelFavoriteButton = viewModel.getFavoriteButton();
                viewModelContentViewModel = viewModel.getContentViewModel();
                viewModelLoadingViewModel = viewModel.getLoadingViewModel();
                viewModelImage = viewModel.getImage();
            }
            if ((viewModelContentViewModel) != null) {
                viewModelCourseInformationButtons = viewModelContentViewModel.getCourseInformationButtons();
                viewModelWarningSection = viewModelContentViewModel.getWarningSection();
                viewModelSponsorLogo = viewModelContentViewModel.getSponsorLogo();
                viewModelPromotionsSection = viewModelContentViewModel.getPromotionsSection();
                viewModelAmenitiesSection = viewModelContentViewModel.getAmenitiesSection();
                viewModelContactInformationSection = viewModelContentViewModel.getContactInformationSection();
                viewModelCourseInformationSections = viewModelContentViewModel.getCourseInformationSections();
                viewModelSponsorLabel = viewModelContentViewModel.getSponsorLabel();
            }
            // The tee time and scorecard buttons feed only included bindings, so they share the
            // 0x180 guard.
            if (((dirtyFlags & 0x180L) != 0) && (viewModelCourseInformationButtons) != null) {
                    viewModelTeeTimeButton = viewModelCourseInformationButtons.getTeeTimeButton();
                    viewModelScorecardButton = viewModelCourseInformationButtons.getScorecardButton();
            }
            // The handicap button is fetched under the wider 0x1c0 guard because a view binding in
            // the next block also reads it.
            if ((viewModelCourseInformationButtons) != null) {
                viewModelHandicapButton = viewModelCourseInformationButtons.getHandicapButton();
            }
            if ((viewModelWarningSection) != null) {
                viewModelWarningSectionTitle = viewModelWarningSection.getTitle();
                viewModelWarningSectionData = viewModelWarningSection.getData();
            }
            if ((viewModelPromotionsSection) != null) {
                viewModelPromotionsSectionTitle = viewModelPromotionsSection.getTitle();
                viewModelPromotionsSectionData = viewModelPromotionsSection.getData();
            }
            if ((viewModelAmenitiesSection) != null) {
                viewModelAmenitiesSectionData = viewModelAmenitiesSection.getData();
                viewModelAmenitiesSectionTitle = viewModelAmenitiesSection.getTitle();
            }
            if ((viewModelContactInformationSection) != null) {
                viewModelContactInformationSectionTitle = viewModelContactInformationSection.getTitle();
                viewModelContactInformationSectionData = viewModelContactInformationSection.getData();
            }
            // The warning label and icon come from the section's data object, two levels below the
            // content view model.
            if ((viewModelWarningSectionData) != null) {
                viewModelWarningSectionDataLabel = viewModelWarningSectionData.getLabel();
                viewModelWarningSectionDataIcon = viewModelWarningSectionData.getIcon();
            }
            // The two statistics item view models go only to the included statistics bindings, so
            // they have the same 0x180 guard.
            if (((dirtyFlags & 0x180L) != 0) && (viewModelStatistics) != null) {
                    viewModelStats1 = viewModelStatistics.getStats1();
                    viewModelStats2 = viewModelStatistics.getStats2();
            }
        }
        // Each view is rebound with the value from the walk and the current wrapper. One section
        // value can drive several views; for example, the promotions section binds both its
        // container and its separator.
        if ((dirtyFlags & 0x1c0L) != 0) {
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.buttonsLeftSeparator, viewModelHandicapButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.clubAmenities, viewModelAmenitiesSectionTitle, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.clubAmenitiesContainer, viewModelAmenitiesSection, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.CommonBinding.bindListViewModelWithLayout(this.clubAmenitiesItems, viewModelAmenitiesSectionData, lifecycleOwnerWrapper, clubAmenityItemLayout);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.contactInformationContainer, viewModelContactInformationSection, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.contactInformationDelimiter, viewModelAmenitiesSection, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.CommonBinding.bindListViewModelWithLayout(this.contactInformationItems, viewModelContactInformationSectionData, lifecycleOwnerWrapper, contactItemLayout);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.contactInformationTitle, viewModelContactInformationSectionTitle, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.courseButtonsOverlapSpacer, viewModelCourseInformationButtons, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.courseInformationButtons, viewModelCourseInformationButtons, lifecycleOwnerWrapper);
            // The course information sections arrive as a reactive-streams Publisher and go to a
            // publisher-based binder rather than to a list binder.
            ca.renbedor.app.binding.CommonBinding.bindItemsPublisher(this.courseInformationSections, viewModelCourseInformationSections, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.coursePostContainer, viewModelPromotionsSection, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.CommonBinding.bindListViewModel(this.coursePostItems, viewModelPromotionsSectionData, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.favoriteButton, viewModelFavoriteButton, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.image, viewModelImage, lifecycleOwnerWrapper, null, null);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.importantInformationContent, viewModelWarningSectionDataLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.importantInformationTitle, viewModelWarningSectionTitle, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.iconView, viewModelWarningSectionDataIcon, lifecycleOwnerWrapper, null, null);
            ca.renbedor.app.binding.ButtonBinding.bindButton(this.closeButtonView, viewModelCloseButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.contentContainer, viewModelContentViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.name, viewModelName, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.notRenbeDorWarningContainer, viewModelWarningSection, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.progressBar, viewModelLoadingViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.promotionTitle, viewModelPromotionsSectionTitle, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.promotionsSeparator, viewModelPromotionsSection, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.sponsorLabel, viewModelSponsorLabel, lifecycleOwnerWrapper);
            ca.renbedor.app.binding.GolfImageViewModelBinder.bind(this.sponsorLogo, viewModelSponsorLogo, lifecycleOwnerWrapper, null, null);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.statisticsContainer, viewModelStatistics, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.statisticsOverlapSpacer, viewModelStatistics, lifecycleOwnerWrapper);
        }
        // 0x140 covers the wrapper and full-rebind bits, so the included bindings receive the
        // wrapper only when it may have changed.
        if ((dirtyFlags & 0x140L) != 0) {
            this.courseHandicapButton.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.errorView.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.startRoundBottomButton.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.scorecardButton.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.statistics1.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.statistics2.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.teeTimeButton.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // Sub-view models are handed to the included bindings before those bindings execute below.
        // With flags 0x80, 0x80 & 0x180 = 0x80, so all seven receive new values, which may be
        // null.
        if ((dirtyFlags & 0x180L) != 0) {
            this.courseHandicapButton.setViewModel(viewModelHandicapButton);
            this.errorView.setViewModel(viewModelErrorViewModel);
            this.startRoundBottomButton.setViewModel(viewModelStartRoundButton);
            this.scorecardButton.setViewModel(viewModelScorecardButton);
            this.statistics1.setViewModel(viewModelStats1);
            this.statistics2.setViewModel(viewModelStats2);
            this.teeTimeButton.setViewModel(viewModelTeeTimeButton);
        }
        // Only the full-rebind bit reaches this block, and only invalidateAll sets 0x100. The
        // corner radius is therefore applied on the constructor's first pass and on later
        // invalidations, never on ordinary variable changes.
        if ((dirtyFlags & 0x100L) != 0) {

                // The radius is read as a pixel dimension through the container's own Resources,
                // so it follows that view's configuration.
                com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.cornerContainer, this.cornerContainer.getResources().getDimension(ca.renbedor.app.R.dimen.button_radius));

        }
        // Included bindings execute last, after receiving their view models and wrappers above, so
        // each child runs with the values this pass has just set.
        executeBindingsOn(statistics1);
        executeBindingsOn(statistics2);
        executeBindingsOn(scorecardButton);
        executeBindingsOn(courseHandicapButton);
        executeBindingsOn(teeTimeButton);
        executeBindingsOn(errorView);
        executeBindingsOn(startRoundBottomButton);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): statistics1
        flag 1 (0x2L): errorView
        flag 2 (0x4L): courseHandicapButton
        flag 3 (0x8L): statistics2
        flag 4 (0x10L): scorecardButton
        flag 5 (0x20L): teeTimeButton
        flag 6 (0x40L): lifecycleOwnerWrapper
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidateAll
    flag mapping end*/
}
