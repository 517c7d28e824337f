/*
 * Drives a golfer's profile screen: a title from the profile's first and last name, a summary
 * header, tab buttons, and one styled list whose cells and layout follow the selected tab. After
 * construction, bind wires every publisher. The selected tab from the base class is switchMapped
 * to the performance, media or health sources, and each emission is turned into cells by the build
 * helpers through the tab content factory. Filter pickers read the current option once through a
 * Promise and post a picker dialog on the UI queue. The change*FilterOption methods pass the
 * chosen option back to the use cases, whose publishers then rebuild the list.
 */
package ca.renbedor.app.vmd.profile

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.analytics.RoundSocialsSource
import ca.renbedor.app.extensions.data
import ca.renbedor.app.extensions.prioritiseData
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.ads.AdsCustomTargetingUseCase
import ca.renbedor.app.usecase.ads.AdsTargetingPropertiesViewData
import ca.renbedor.app.usecase.friend.FriendActionsUseCase
import ca.renbedor.app.usecase.healthstats.HealthStatsFilterOption
import ca.renbedor.app.usecase.healthstats.HealthStatsUseCase
import ca.renbedor.app.usecase.healthstats.HealthStatsViewData
import ca.renbedor.app.usecase.healthstats.QueryHealthStatsUseCase
import ca.renbedor.app.usecase.member.scorehistory.ScoreHistoryViewData
import ca.renbedor.app.usecase.member.statistics.StatisticsSummaryViewData
import ca.renbedor.app.usecase.profile.AccessLevel
import ca.renbedor.app.usecase.profile.ProfileMediaViewData
import ca.renbedor.app.usecase.profile.ProfileUseCase
import ca.renbedor.app.usecase.profile.ProfileViewData
import ca.renbedor.app.usecase.profile.scoreHistory.ScoreHistoryFilterOption
import ca.renbedor.app.usecase.profile.scoreHistory.ScoreHistoryUseCase
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.usecase.profile.statisticsSummary.StatisticsSummaryRangeOption
import ca.renbedor.app.usecase.profile.statisticsSummary.StatisticsSummaryUseCase
import ca.renbedor.app.usecase.score.editingscore.StartEditingScoreUseCase
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.dialog.DialogNavigationData
import ca.renbedor.app.viewmodels.dialog.DialogStyle
import ca.renbedor.app.vmd.common.StyleableListStyle
import ca.renbedor.app.vmd.common.StyleableListViewModelImpl
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import ca.renbedor.app.vmd.components.VMDSelectableButtonViewModelImpl
import ca.renbedor.app.vmd.profile.ProfileViewModel.TabType
import ca.renbedor.app.vmd.profile.factory.ProfileTabContentFactory
import ca.renbedor.app.vmd.profile.summary.ProfileSummaryViewModelImpl
import ca.renbedor.app.vmd.roundSocials.OpenAction
import ca.renbedor.app.vmd.roundSocials.RoundSocialsNavigationData

import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.declarative.PublishedSubClass
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text

/**
 * Serves either the current user (UserType.Current) or another golfer (UserType.Other). The base
 * class starts on the performance tab and owns the selected-tab state that every button and the
 * list below read.
 */
@PublishedSubClass(superClass = VMDScreenViewModelImpl::class)
class ProfileViewModelImpl(
    private val i18N: I18N,
    private val isMainTab: Boolean,
    private val userType: UserType,
    private val profileUseCase: ProfileUseCase,
    friendActionsUseCase: FriendActionsUseCase,
    private val scoreHistoryUseCase: ScoreHistoryUseCase,
    private val statisticsSummaryUseCase: StatisticsSummaryUseCase,
    private val startEditingScoreUseCase: StartEditingScoreUseCase,
    private val adsCustomTargetingUseCase: AdsCustomTargetingUseCase,
    private val queryHealthStatsUseCase: QueryHealthStatsUseCase,
    private val healthStatsUseCase: HealthStatsUseCase,
    private val tabContentFactory: ProfileTabContentFactory,
    private val uiQueue: TrikotDispatchQueue,
    cancellableManager: CancellableManager
) : BaseProfileViewModelImpl(ProfileViewModel.TabType.PERFORMANCE, cancellableManager), ProfileViewModel {
    /**
     * Besides naming the screen, this value is handed to every score-history ad cell built by
     * buildScoreHistoryPub.
     */
    override val screenName: String = when (userType) {
        UserType.Current -> "myProfile"
        is UserType.Other -> "viewAnotherGolferProfile"
    }
    /**
     * Created here, but it shows nothing until bind passes it the profile, action and access
     * publishers.
     */
    override val summary = ProfileSummaryViewModelImpl(i18N, friendActionsUseCase, userType, cancellableManager)

    /**
     * Tab order is performance, health, media. Health is only added for the current user, so
     * another golfer's profile has two tabs, and healthTabButton below is derived from this list.
     */
    override val availableTabs: MutableList<TabType> = listOfNotNull(
        TabType.PERFORMANCE,
        TabType.HEALTH.takeIf { userType == UserType.Current },
        TabType.MEDIA
    ).toMutableList()

    override val titlePart1 = text()
    override val titlePart2 = text()
    /**
     * Null when this is the main tab, so closing is only offered otherwise; its action is set in
     * bind.
     */
    override val closeButton = buttonWithImage(VMDGolfImageResource.NAV_CLOSE_ICON_LIGHT).takeIf { !isMainTab }
    /**
     * Each tab button derives its selected state from the inherited selected-tab publisher and
     * writes selectedTab on tap. That write drives both switchMaps in bind, which replace the list
     * style and cells.
     */
    override val performanceTabButton = VMDSelectableButtonViewModelImpl<VMDTextImagePairContent>(
        VMDTextImagePairContent(i18N[KWordTranslation.PROFILE_PAGE_TAB_PERFORMANCE_TITLE], VMDGolfImageResource.STATISTICS_ICON),
        cancellableManager
    ).apply {
        bindSelected(publisherForSelectedTab().map { it == TabType.PERFORMANCE })
        setAction { selectedTab = TabType.PERFORMANCE }
    }

    override val mediaTabButton = VMDSelectableButtonViewModelImpl<VMDTextImagePairContent>(
        VMDTextImagePairContent(i18N[KWordTranslation.PROFILE_PAGE_TAB_MEDIA_TITLE], VMDGolfImageResource.MEDIA_ICON),
        cancellableManager
    ).apply {
        bindSelected(publisherForSelectedTab().map { it == TabType.MEDIA })
        setAction { selectedTab = TabType.MEDIA }
    }

    /**
     * Built like the other buttons but null when the health tab isn't available, which is every
     * UserType.Other profile.
     */
    override val healthTabButton = VMDSelectableButtonViewModelImpl<VMDTextImagePairContent>(
        VMDTextImagePairContent(i18N[KWordTranslation.PROFILE_PAGE_TAB_HEALTH_TITLE], VMDGolfImageResource.HEART_RATE_ICON),
        cancellableManager
    ).apply {
        bindSelected(publisherForSelectedTab().map { it == TabType.HEALTH })
        setAction { selectedTab = TabType.HEALTH }
    }.takeIf { availableTabs.contains(TabType.HEALTH) }

    /**
     * One list shared by all tabs; bind replaces its style and elements whenever the selected tab
     * or that tab's data changes.
     */
    override val tabContent = StyleableListViewModelImpl<ProfileTabContent>(cancellableManager)

    /**
     * Call once after construction; the title, summary and list stay unbound until then. The
     * delegate is a supplier invoked at each navigation moment, so a null return just drops that
     * navigation.
     */
    fun bind(navigationDelegate: () -> ProfileNavigationDelegate?) {
        closeButton?.setAction {
            navigationDelegate()?.navigateBack()
        }

        // Both title halves fall back to an empty string while the profile has no data value.
        titlePart1.bindText(profilePublisher.map { it.value()?.firstName ?: "" })
        titlePart2.bindText(profilePublisher.map { it.value()?.lastName ?: "" })
        // The same access-level publisher feeds the summary, the media list style and the media
        // cells, so layout and cells agree on private profiles.
        val profileAccess = profileUseCase.profileAccess()
        summary.bind(
            profilePublisher,
            profileUseCase.profileAction(),
            profileAccess,
            navigationDelegate
        )
        // Obtained once and reused by both the style publisher and the media cells.
        val medias = profileUseCase.medias()
        // Pairs each selected tab with the latest access level.
        val tabsContentStyleOriginal = publisherForSelectedTab().safeCombine(profileAccess)
        // Chooses grid or list layout. Media uses grid only while pending, or when there is data
        // and access isn't limited for another golfer. Empty, error and private cases use list,
        // matching the single-cell outputs of buildTabMediaCells. Example: another golfer with
        // LIMITED access and 8 medias gives LIST.
        val listStyle = tabsContentStyleOriginal.switchMap { (selectedTab, accessLevel) ->
             when (selectedTab) {
                 TabType.PERFORMANCE -> just(StyleableListStyle.LIST)
                 TabType.MEDIA -> medias.map { stateData ->
                     when (val state = stateData.prioritiseData()) {
                         is DataState.Data -> when {
                             state.value.isEmpty() -> StyleableListStyle.LIST
                             // Mirrors the private branch in buildTabMediaCells, which shows a
                             // single empty cell even when medias exist.
                             userType is UserType.Other && accessLevel == AccessLevel.LIMITED -> StyleableListStyle.LIST
                             else -> StyleableListStyle.GRID
                         }
                         is DataState.Error -> StyleableListStyle.LIST
                         is DataState.Pending -> StyleableListStyle.GRID
                     }
                 }
                 TabType.HEALTH -> just(StyleableListStyle.LIST)
             }
        }

        tabContent.bindStyle(listStyle)

        // switchMap drops the previous tab's subscription on each tab change, so only the visible
        // tab's sources are observed.
        val tabsContentList = publisherForSelectedTab().switchMap { selectedTab ->
            when (selectedTab) {
                // Any emission of the seven combined sources rebuilds the whole performance list,
                // including a filter change, new ads targeting or the ad-dismiss flag. The cell
                // order is the handicap cell, then the statistics header, summary and sponsor
                // cells for the current user only, then the score-history header and score cells.
                // isMember is false while the profile isn't Data.
                TabType.PERFORMANCE -> scoreHistoryUseCase.scoreHistory().safeCombine(
                    statisticsSummaryUseCase.statisticsSummary(),
                    profilePublisher,
                    statisticsSummaryUseCase.selectedRangeOption,
                    scoreHistoryUseCase.selectedFilterOption,
                    adsCustomTargetingUseCase.currentAdsTargetingProperties(),
                    shouldDisplayInScoreHistoryAdsPublisher
                ).map { (scoreHistory, statisticsSummary, profile, selectedRangeOption, selectedFilterOption, adsTargetingProperties, shouldDisplayAds) ->
                    buildTabStatsCells(
                        scoreHistory,
                        statisticsSummary,
                        profile,
                        selectedRangeOption,
                        selectedFilterOption,
                        adsTargetingProperties,
                        shouldDisplayAds,
                        navigationDelegate
                    )
                }
                // Medias are combined with access, so a change in access level alone also rebuilds
                // the cells.
                TabType.MEDIA -> medias.safeCombine(profileAccess).map { (mediaState, accessLevel) ->
                    buildTabMediaCells(mediaState, accessLevel, navigationDelegate)
                }
                // distinctUntilChanged keeps repeated identical permission values from rebuilding
                // the health list.
                TabType.HEALTH -> queryHealthStatsUseCase.healthStats().safeCombine(
                    queryHealthStatsUseCase.selectedFilterOption,
                    healthStatsUseCase.healthStatsPermission().distinctUntilChanged()
                )
                    .map { (healthStats, selectedFilterOption, healthStatsPermission) ->
                        buildTabHealthStatsCells(healthStats, selectedFilterOption, healthStatsPermission, navigationDelegate)
                    }
            }
        }

        tabContent.bindElements(tabsContentList)
    }

    /**
     * shared() lets the title halves, the summary and the performance tab use one profile
     * subscription. Property initializers run during construction, so this is set before bind can
     * be called.
     */
    private val profilePublisher = profileUseCase.profile().shared()

    /**
     * Starts true; an ad cell's dismiss callback sets it to false. Nothing in this class sets it
     * back, so score-history ads stay hidden for the rest of this view model's life.
     */
    private val shouldDisplayInScoreHistoryAdsPublisher: BehaviorSubject<Boolean> = Publishers.behaviorSubject(true)

    // region Stats tab
    private fun buildTabStatsCells(
        scoreHistoryDataState: DataState<ScoreHistoryViewData, Throwable>,
        statisticsSummaryDataState: DataState<StatisticsSummaryViewData, Throwable>,
        profileSummary: DataState<ProfileViewData, Throwable>,
        selectedStatsFilter: StatisticsSummaryRangeOption,
        selectedScoreHistoryFilter: ScoreHistoryFilterOption,
        adsTargetingProperties: Optional<AdsTargetingPropertiesViewData?>,
        shouldDisplayAdsInScoreHistory: Boolean,
        navigationDelegate: () -> ProfileNavigationDelegate?
    ): List<ProfileTabContent> = listOfNotNull(
        buildHandicapCell(profileSummary, navigationDelegate),
        if (userType == UserType.Current) tabContentFactory.createStatisticsSummaryHeader(
            buttonLabel = selectedStatsFilter.displayName
        ) { showStatisticsFilterPickerDialog(navigationDelegate) } else null,
        if (userType == UserType.Current) buildStatisticSummaryCell(statisticsSummaryDataState) else null,
        if (userType == UserType.Current) tabContentFactory.createSponsorCell() else null,
        tabContentFactory.createScoreHistoryHeader(
            buttonLabel = selectedScoreHistoryFilter.displayName
        ) { showScoreHistoryFilterDialog(navigationDelegate) },
        *buildScoreHistoryCells(
            isMember = profileSummary.data()?.isMember ?: false,
            scoreHistoryDataState,
            adsTargetingProperties,
            shouldDisplayAdsInScoreHistory,
            navigationDelegate
        ).toTypedArray()
    )

    /**
     * These change methods are the entry points for the picker dialogs' results. Each only
     * forwards the option string to its use case, whose publisher then re-emits and rebuilds the
     * list through bind.
     */
    fun changeStatsFilterOption(option: String) {
        statisticsSummaryUseCase.changeSelectedFilterOption(option)
    }

    fun changeScoreHistoryFilterOption(option: String) {
        scoreHistoryUseCase.changeSelectedFilterOption(option)
    }

    /**
     * Promise.from takes the currently selected range once, so only the button with the same value
     * is marked selected. Each actionId is the dialog prefix, a dash and the option value; for
     * example, value X gives "STATISTICS_FILTER_DIALOG_ACTION_ID-X".
     */
    private fun showStatisticsFilterPickerDialog(navigationDelegate: () -> ProfileNavigationDelegate?) {
        Promise.from(statisticsSummaryUseCase.selectedRangeOption).onSuccess { selectedOption ->
            val dialogButtonList = statisticsSummaryUseCase.rangeOptions.map {
                DialogButton(
                    it.displayName,
                    actionId = "$STATISTICS_FILTER_DIALOG_ACTION_ID-${it.value}",
                    selected = it.value == selectedOption.value
                )
            }
            val data = DialogNavigationData(
                DialogStyle.PICKER,
                GolfImageResource.FILTER_BUTTON_ICON,
                i18N[KWordTranslation.PROFILE_PAGE_STATISTICS_FILTER_DIALOG_TITLE],
                null,
                buttons = dialogButtonList
            )

            // Showing the dialog is posted to the UI queue rather than run directly in the promise
            // callback.
            uiQueue.dispatch {
                navigationDelegate()?.showDialog(data.toJson())
            }
        }
    }

    private fun showScoreHistoryFilterDialog(navigationDelegate: () -> ProfileNavigationDelegate?) {
        // Same pattern as the statistics picker, but the options also come from a publisher.
        // Options and current filter are taken together once, and matching is on filter.value.
        Promise.from(scoreHistoryUseCase.filterOptions().safeCombine(scoreHistoryUseCase.selectedFilterOption))
            .onSuccess { (filterOptions, selectedFilterOption) ->
                val dialogButtonList = filterOptions.map {
                    DialogButton(
                        it.displayName,
                        actionId = "${SCORE_HISTORY_FILTER_DIALOG_ACTION_ID}-${it.filter.value}",
                        selected = it.filter.value == selectedFilterOption.filter.value
                    )
                }

                val data = DialogNavigationData(
                    DialogStyle.PICKER,
                    GolfImageResource.FILTER_BUTTON_ICON,
                    i18N[KWordTranslation.PROFILE_PAGE_SCORE_HISTORY_FILTER_DIALOG_TITLE],
                    null,
                    buttons = dialogButtonList
                )

                uiQueue.dispatch {
                    navigationDelegate()?.showDialog(data.toJson())
                }
            }
    }

    /**
     * Pending yields the factory's loading cells, and error yields one cell whose retry asks the
     * use case to reload medias.
     */
    private fun buildTabMediaCells(
        stateData: DataState<List<ProfileMediaViewData>, Throwable>,
        accessLevel: AccessLevel,
        navigationDelegate: () -> ProfileNavigationDelegate?
    ): List<ProfileTabContent> {
        return when (val state = stateData.prioritiseData()) {
            is DataState.Pending -> tabContentFactory.createLoadingMediaCells()
            is DataState.Error -> listOf(tabContentFactory.createErrorMediaCell { profileUseCase.retryMedias() })
            is DataState.Data -> when {
                // The empty-state context separates the user's own profile, another golfer's
                // public profile (FULL_ACCESS) and another golfer's private profile (LIMITED).
                state.value.isEmpty() -> {
                    val emptyCellContext = when (userType) {
                        UserType.Current -> ProfileTabContentFactory.EmptyMediaContext.MY_PROFILE
                        is UserType.Other -> when (accessLevel) {
                            AccessLevel.FULL_ACCESS -> ProfileTabContentFactory.EmptyMediaContext.OTHER_PROFILE_PUBLIC
                            AccessLevel.LIMITED -> ProfileTabContentFactory.EmptyMediaContext.OTHER_PROFILE_PRIVATE
                        }
                    }
                    listOf<ProfileTabContent>(tabContentFactory.createEmptyMediaCell(emptyCellContext))
                }
                // A non-empty media list of another golfer with limited access is still replaced
                // by the private empty cell.
                userType is UserType.Other && accessLevel == AccessLevel.LIMITED -> listOf<ProfileTabContent>(
                    tabContentFactory.createEmptyMediaCell(ProfileTabContentFactory.EmptyMediaContext.OTHER_PROFILE_PRIVATE)
                )
                else -> state.value.map { socialInfo ->
                    tabContentFactory.createMediaCell(socialInfo) {
                        // Tapping a media opens round socials scrolled to that media's uniqueId,
                        // with the profile as source.
                        uiQueue.dispatch {
                            navigationDelegate()?.navigateToRoundSocials(
                                RoundSocialsNavigationData(
                                    socialInfo.socialBasicInfo,
                                    OpenAction.ScrollToMedia(socialInfo.uniqueId),
                                    source = RoundSocialsSource.PROFILE
                                ).toJson()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the score rows, inserting ads among them when shouldDisplayAds is true.
     */
    private fun buildScoreHistoryCells(
        isMember: Boolean,
        dataState: DataState<ScoreHistoryViewData, Throwable>,
        adsTargetingProperties: Optional<AdsTargetingPropertiesViewData?>,
        shouldDisplayAds: Boolean,
        navigationDelegate: () -> ProfileNavigationDelegate?
    ): List<ProfileTabContent> {
        // Pending shows four placeholder rows, each with a distinct id.
        return when (val state = dataState.prioritiseData()) {
            is DataState.Error -> listOf(
                tabContentFactory.createErrorScoreCell { scoreHistoryUseCase.refreshScoreHistory() }
            )
            is DataState.Pending -> listOf(
                tabContentFactory.createLoadingScoreCell("LoadingCourse1"),
                tabContentFactory.createLoadingScoreCell("LoadingCourse2"),
                tabContentFactory.createLoadingScoreCell("LoadingCourse3"),
                tabContentFactory.createLoadingScoreCell("LoadingCourse4")
            )
            is DataState.Data -> {
                // With no scores, the list is the empty cell plus one ad at index 0 if ads are on.
                if (state.value.items.isEmpty()) listOfNotNull(
                    tabContentFactory.createEmptyScoreCell(),
                    buildScoreHistoryPub(0, adsTargetingProperties.value).takeIf { shouldDisplayAds }
                ) else {
                    val cellList = mutableListOf<ProfileTabContent>()
                    state.value.items.forEachIndexed { index, scoreHistoryItemViewData ->
                        val scoreCell = tabContentFactory.createScoreCell(isMember, scoreHistoryItemViewData) {
                            // Tapping a score starts editing it, and the score summary only opens
                            // once that promise succeeds.
                            Promise.from(startEditingScoreUseCase.startEditingScore(scoreHistoryItemViewData)).onSuccess {
                                uiQueue.dispatch {
                                    navigationDelegate()?.navigateToScoreSummary()
                                }
                            }
                        }

                        // An ad goes before every fifth score, starting at index 5 and never
                        // before the first. Example: 12 scores give ads before indexes 5 and 10,
                        // so 14 cells. The ad receives the score index, not its cell position.
                        if (shouldDisplayAds && index != 0 && index % 5 == 0) {
                            cellList.add(buildScoreHistoryPub(index, adsTargetingProperties.value))
                        }
                        cellList.add(scoreCell)
                    }

                    // Lists of at most five scores get no inline ad, so one ad is appended with
                    // the cell count as its index. Example: 3 scores give an ad at index 3. With 6
                    // scores there is already an inline ad and 7 cells, so none is added.
                    if (shouldDisplayAds && cellList.size <= 5) {
                        cellList.add(buildScoreHistoryPub(cellList.size, adsTargetingProperties.value))
                    }

                    cellList
                }
            }
        }
    }

    /**
     * Returns a single summary cell; its error variant's retry refreshes the statistics summary.
     */
    private fun buildStatisticSummaryCell(dataState: DataState<StatisticsSummaryViewData, Throwable>): ProfileTabContent {
        return when (val state = dataState.prioritiseData()) {
            is DataState.Error -> tabContentFactory.createErrorStatisticsSummaryCell { statisticsSummaryUseCase.refreshStatisticsSummary() }
            is DataState.Pending -> tabContentFactory.createLoadingStatisticsSummaryCell()
            is DataState.Data -> tabContentFactory.createContentStatisticsSummaryCell(state.value)
        }
    }

    /**
     * The error cell's retry refreshes the profile; only the current user's handicap cell gets a
     * click action.
     */
    private fun buildHandicapCell(
        dataState: DataState<ProfileViewData, Throwable>,
        navigationDelegate: () -> ProfileNavigationDelegate?
    ): ProfileTabContent {
        return when (val state = dataState.prioritiseData()) {
            is DataState.Error -> tabContentFactory.createErrorHandicapCell { profileUseCase.refreshProfile() }
            is DataState.Pending -> tabContentFactory.createLoadingHandicapCell()
            is DataState.Data -> {
                // A member's tap sends an analytics event and opens the handicap history, given
                // the user type as JSON. A non-member's tap opens the membership benefits instead.
                // Membership is read from the profile value this cell was built from.
                val onHandicapCellClicked: (() -> Unit)? = when (userType) {
                    UserType.Current -> {
                        val action: (() -> Unit) = {
                            if (state.value.isMember) {
                                AnalyticsConfiguration.analyticsManager.trackEvent(
                                    AnalyticsEvents.clickGolferProfileHdcpGraph,
                                    mapOf()
                                )
                                val navData = userType.toJson()
                                navigationDelegate()?.navigateToHandicapHistory(navData)
                            } else {
                                navigationDelegate()?.navigateToMembershipBenefits()
                            }
                        }
                        action
                    }
                    is UserType.Other -> null
                }
                // The last flag is true only for a member viewing their own profile.
                tabContentFactory.createContentHandicapCell(
                    state.value.handicap,
                    state.value.lowHandicap,
                    onHandicapCellClicked,
                    state.value.isMember && userType == UserType.Current
                )
            }
        }
    }

    /**
     * Any ad's dismiss callback clears the shared flag. That re-emits into the performance combine
     * and rebuilds the list with no score-history ads at all.
     */
    private fun buildScoreHistoryPub(index: Int, adsTargetingProperties: AdsTargetingPropertiesViewData?): ProfileTabContent.AdCell {
       return tabContentFactory.createScoreHistoryAdCell(index, adsTargetingProperties, screenName) { shouldDisplayInScoreHistoryAdsPublisher.value = false }
    }
    // endregion

    // region Health tab
    private fun buildTabHealthStatsCells(healthStatsDataState: DataState<HealthStatsViewData, Throwable>, selectedHealthFilter: HealthStatsFilterOption, healthStatsPermission: Boolean, navigationDelegate: () -> ProfileNavigationDelegate?): List<ProfileTabContent> =
        listOf<ProfileTabContent>(
            tabContentFactory.createHealthStatsHeader(
                buttonLabel = selectedHealthFilter.displayName
            ) { showHealthStatsFilterDialog(navigationDelegate) }
        ) + buildHealthStatsHistoryCells(healthStatsDataState, healthStatsPermission)

    /**
     * Same picker pattern as the other filters, using the health-stats action prefix and the use
     * case's option list property.
     */
    private fun showHealthStatsFilterDialog(navigationDelegate: () -> ProfileNavigationDelegate?) {
        Promise.from(queryHealthStatsUseCase.selectedFilterOption).onSuccess { selectedFilterOption ->
            val dialogButtonList = queryHealthStatsUseCase.filterOptions.map {
                DialogButton(
                    it.displayName,
                    actionId = "$HEALTH_STATS_FILTER_DIALOG_ACTION_ID-${it.filter.value}",
                    selected = it.filter.value == selectedFilterOption.filter.value
                )
            }

            val data = DialogNavigationData(
                DialogStyle.PICKER,
                GolfImageResource.FILTER_BUTTON_ICON,
                i18N[KWordTranslation.PROFILE_PAGE_HEALTH_STATS_FILTER_DIALOG_TITLE],
                null,
                buttons = dialogButtonList
            )

            uiQueue.dispatch {
                navigationDelegate()?.showDialog(data.toJson())
            }
        }
    }

    /**
     * Forwards the health picker's result, which re-emits the selected option and rebuilds the
     * health list.
     */
    fun changeHealthStatsFilterOption(option: String) {
        queryHealthStatsUseCase.changeSelectedFilterOption(option)
    }

    /**
     * These rows follow the header that buildTabHealthStatsCells always puts first; the error
     * cell's retry refreshes the health stats.
     */
    private fun buildHealthStatsHistoryCells(
        dataState: DataState<HealthStatsViewData, Throwable>,
        healthStatsPermission: Boolean
    ): List<ProfileTabContent> {
        return when (val state = dataState.prioritiseData()) {
            is DataState.Error -> listOf(
                tabContentFactory.createErrorHealthStatsCell { queryHealthStatsUseCase.refreshHealthStats() }
            )
            is DataState.Pending -> tabContentFactory.createLoadingHealthStatsCells()
            is DataState.Data -> {
                // With no statistics, the empty cell offers a permission request only when
                // permission is missing; otherwise it has no action.
                if (state.value.statistics.isEmpty()) listOf(
                    if (!healthStatsPermission) tabContentFactory.createEmptyHealthStatsCell {
                        healthStatsUseCase.requestPermission()
                    }
                    else tabContentFactory.createEmptyHealthStatsCell()
                )
                else {
                    state.value.statistics.map { healthStatsItemViewData ->
                            tabContentFactory.createHealthStatCell(
                                viewData = healthStatsItemViewData
                            )
                        }
                }
            }
        }
    }
    // endregion

    companion object {
        /**
         * These constants are the prefixes for the picker buttons' actionIds; each button appends
         * a dash and its option value.
         */
        const val STATISTICS_FILTER_DIALOG_ACTION_ID = "STATISTICS_FILTER_DIALOG_ACTION_ID"
        const val HEALTH_STATS_FILTER_DIALOG_ACTION_ID = "HEALTH_STATS_FILTER_DIALOG_ACTION_ID"
        const val SCORE_HISTORY_FILTER_DIALOG_ACTION_ID = "SCORE_HISTORY_FILTER_DIALOG_ACTION_ID"
    }
}
