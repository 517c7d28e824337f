/*
 * Builds every screen view model of the app from one set of injected services, so that a screen
 * only has to pass its own navigation data, callbacks and a CancellableManager. Each create method
 * asks useCaseFactory for the use cases that screen needs, often keyed by a competition id and
 * type or by a UserType, and passes them to the view model's constructor together with the shared
 * i18N and uiQueue. Four helper factories are built once per instance and shared by every view
 * model made here, while tab-item, tile and content factories are built again on each call with
 * that call's CancellableManager. Competition root, course details and kiosk home receive the
 * factory itself so they can create their child screens through it, and two results are bound to
 * navigation before being returned.
 */
package ca.renbedor.app.vmd.factory

import ca.renbedor.app.bootstrap.BuildConfigProvider
import ca.renbedor.app.helper.deeplink.DeepLinkNavigationHelper
import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.model.Media
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.usecase.UseCaseFactory
import ca.renbedor.app.usecase.competition.ActivityHomeTileViewData
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.viewmodels.achievement.factory.AchievementContentFactoryImpl
import ca.renbedor.app.viewmodels.dialog.DialogFactory
import ca.renbedor.app.viewmodels.dialog.DialogFactoryImpl
import ca.renbedor.app.viewmodels.loginflow.createaccount.CreateAccountNavigationData
import ca.renbedor.app.viewmodels.loginflow.createaccount.step4.CreateAccountStep4ViewModelImpl
import ca.renbedor.app.viewmodels.score.sendscore.ReceiveScorecardViewModelImpl
import ca.renbedor.app.viewmodels.score.sendscore.SendScorecardViewModelImpl
import ca.renbedor.app.viewmodels.score.startround.StartRoundAddPlayerManuallyNavigationData
import ca.renbedor.app.viewmodels.score.startround.StartRoundNavigationData
import ca.renbedor.app.viewmodels.score.startround.StartRoundNavigationDelegate
import ca.renbedor.app.viewmodels.score.startround.StartRoundViewModelImpl
import ca.renbedor.app.viewmodels.score.startround.addgolfer.AddGolferManuallyViewModelImpl
import ca.renbedor.app.viewmodels.score.startround.playerdetails.PlayerDetailBottomSheetNavigationDelegate
import ca.renbedor.app.viewmodels.score.startround.playerdetails.PlayerDetailsBottomSheetViewModelImpl
import ca.renbedor.app.viewmodels.score.startround.selecttee.StartRoundSelectTeeNavigationData
import ca.renbedor.app.viewmodels.score.startround.selecttee.TeeSelectionBottomSheetViewModelImpl
import ca.renbedor.app.vmd.agreement.UserAgreementViewModelImpl
import ca.renbedor.app.vmd.bottomsheet.factory.BottomSheetFactory
import ca.renbedor.app.vmd.bottomsheet.factory.BottomSheetFactoryImpl
import ca.renbedor.app.vmd.competition.activitydetails.CompetitionActivityDetailsViewModelImpl
import ca.renbedor.app.vmd.competition.coursedetails.CompetitionCourseDetailsViewModelImpl
import ca.renbedor.app.vmd.competition.holedetails.CompetitionHoleDetailsViewModelImpl
import ca.renbedor.app.vmd.competition.home.CompetitionHomeViewModelImpl
import ca.renbedor.app.vmd.competition.leaderboard.CompetitionLeaderboardViewModelImpl
import ca.renbedor.app.vmd.competition.map.CompetitionMapViewModelImpl
import ca.renbedor.app.vmd.competition.more.CompetitionMoreViewModelImpl
import ca.renbedor.app.vmd.competition.orderfood.CompetitionRootRootOrderFoodViewModelImpl
import ca.renbedor.app.vmd.competition.playerdetails.CompetitionPlayerDetailsNavigationData
import ca.renbedor.app.vmd.competition.playerdetails.CompetitionPlayerDetailsViewModelImpl
import ca.renbedor.app.vmd.competition.root.CompetitionNavigationData
import ca.renbedor.app.vmd.competition.root.CompetitionRootNavigationDelegate
import ca.renbedor.app.vmd.competition.root.CompetitionRootViewModelImpl
import ca.renbedor.app.vmd.competition.teetime.CompetitionTeeTimeViewModelImpl
import ca.renbedor.app.vmd.createpost.CreatePostViewModelImpl
import ca.renbedor.app.vmd.golferlist.addgolfer.AddGolferNavigationData
import ca.renbedor.app.vmd.golferlist.addgolfer.AddGolferViewModelImpl
import ca.renbedor.app.vmd.golferlist.coursehandicap.GolferListHandicapViewModelImpl
import ca.renbedor.app.vmd.golferlist.factory.GolferListTabItemFactoryImpl
import ca.renbedor.app.vmd.golferlist.followings.GolferListFollowingsNavigationData
import ca.renbedor.app.vmd.golferlist.followings.GolferListFollowingsViewModelImpl
import ca.renbedor.app.vmd.golferlist.golfersearch.GolferListSearchViewModelImpl
import ca.renbedor.app.vmd.home.HomeViewModelImpl
import ca.renbedor.app.vmd.home.factory.HomeFeedTileFactoryImpl
import ca.renbedor.app.vmd.kiosk.home.KioskHomeViewModelImpl
import ca.renbedor.app.vmd.kiosk.leaderboard.KioskLeaderboardViewModelImpl
import ca.renbedor.app.vmd.kiosk.map.KioskMapViewModelImpl
import ca.renbedor.app.vmd.kiosk.map.KioskStaticMapViewModelImpl
import ca.renbedor.app.vmd.kiosk.screensaver.KioskScreenSaverViewModelImpl
import ca.renbedor.app.vmd.kiosk.settings.KioskSettingsViewModelImpl
import ca.renbedor.app.vmd.kiosk.teetimes.KioskTeeTimesViewModelImpl
import ca.renbedor.app.vmd.likelist.LikeListNavigationData
import ca.renbedor.app.vmd.likelist.LikeListViewModelImpl
import ca.renbedor.app.vmd.membershipbenefits.MembershipBenefitsViewModelImpl
import ca.renbedor.app.vmd.more.MoreViewModelImpl
import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate
import ca.renbedor.app.vmd.profile.ProfileViewModelImpl
import ca.renbedor.app.vmd.profile.edit.EditProfileViewModelImpl
import ca.renbedor.app.vmd.profile.factory.ProfileTabContentFactoryImpl
import ca.renbedor.app.vmd.roundSocials.RoundSocialsNavigationData
import ca.renbedor.app.vmd.roundSocials.RoundSocialsViewModelImpl
import ca.renbedor.app.vmd.roundSocials.factory.RoundSocialsContentFactoryImpl
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressNavigationData
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressViewModelImpl
import ca.renbedor.app.vmd.score.SharePostScoreNavigationData
import ca.renbedor.app.vmd.score.SharePostScoreViewModelImpl
import ca.renbedor.app.vmd.scorecard.ScorecardNavigationData
import ca.renbedor.app.vmd.scorecard.ScorecardViewModelImpl
import ca.renbedor.app.vmd.scorecard.factory.ScorecardFactoryImpl

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager

import kotlinx.coroutines.CoroutineScope

import org.reactivestreams.Publisher

/**
 * Implements VMDViewModelFactory, and is open so a subclass can override any create method. Keeps
 * no state besides the five constructor dependencies and the four shared helper factories, so
 * repeated calls with the same arguments only differ in what useCaseFactory and the view model
 * constructors return.
 */
open class VMDViewModelFactoryImpl(
    private val i18N: I18N,
    private val uiQueue: TrikotDispatchQueue,
    private val useCaseFactory: UseCaseFactory,
    private val buildConfigProvider: BuildConfigProvider,
    private val deepLinkNavigationHelper: DeepLinkNavigationHelper
) : VMDViewModelFactory {
    /**
     * Built once from i18N when the factory is built, then handed to receive scorecard, golfer
     * search, followings, home tiles, round socials and like list, so all of them use this one
     * instance.
     */
    private val bottomSheetFactory: BottomSheetFactory = BottomSheetFactoryImpl(i18N)
    /**
     * One instance for this factory, shared by edit profile and round socials.
     */
    private val dialogFactory: DialogFactory = DialogFactoryImpl(i18N)
    /**
     * Shared scorecard builder, used by scorecard, receive scorecard and the round socials content
     * factory. Giving those screens the same instance means a change here reaches all three.
     */
    private val scorecardFactory = ScorecardFactoryImpl(i18N)
    /**
     * Shared by the home feed tile factory and the round socials content factory. It is created
     * eagerly with the other helpers rather than on first use.
     */
    private val achievementContentFactory = AchievementContentFactoryImpl(i18N)

    /**
     * Passes this factory as viewModelFactory, so the root screen builds its child screens through
     * the same factory, and an overriding subclass is used for them too. The onboarding and device
     * information use cases are not keyed by competition, unlike those of most child screens.
     */
    override fun createCompetitionRoot(
        navigationData: CompetitionNavigationData,
        cancellableManager: CancellableManager
    ) =
        CompetitionRootViewModelImpl(
            i18N = i18N,
            navigationData = navigationData,
            viewModelFactory = this,
            onboardingUseCase = useCaseFactory.competitionOnboardingUseCase(),
            deviceInformationUseCase = useCaseFactory.deviceInformationUseCase(),
            cancellableManager = cancellableManager
        )

    /**
     * Reads competitionId and competitionType from navigationData. The header use case is keyed by
     * the id alone and the tiles use case by both, so two competitions with the same id but
     * different types get the same header use case request. The cancellableManager argument is
     * named because it follows the positional uiQueue.
     */
    override fun createCompetitionHome(
        navigationData: CompetitionNavigationData,
        cancellableManager: CancellableManager
    ) =
        CompetitionHomeViewModelImpl(
            i18N,
            navigationData.competitionType,
            useCaseFactory.competitionHomeHeaderUseCase(navigationData.competitionId),
            useCaseFactory.deviceInformationUseCase(),
            useCaseFactory.competitionHomeTilesUseCase(
                navigationData.competitionId,
                navigationData.competitionType
            ),
            useCaseFactory.adsCustomTargetingUseCase(),
            uiQueue,
            cancellableManager = cancellableManager
        )

    /**
     * Same map inputs as createKioskMap, except that the current device location permission use
     * case is used here where the kiosk version uses kiosk info. The map filters are keyed by
     * competitionId only, while the map and course details use cases also take the type. The timer
     * factory comes from the global FoundationConfiguration, not from a constructor argument.
     */
    override fun createCompetitionMap(
        navigationData: CompetitionNavigationData,
        cancellableManager: CancellableManager
    ) =
        CompetitionMapViewModelImpl(
            i18N,
            useCaseFactory.competitionMapFilters(navigationData.competitionId),
            useCaseFactory.competitionMapUseCase(
                navigationData.competitionId,
                navigationData.competitionType
            ),
            useCaseFactory.deviceInformationUseCase(),
            useCaseFactory.locationService(),
            useCaseFactory.locationPermissionUseCase(),
            useCaseFactory.competitionCourseDetailsUseCase(
                navigationData.competitionId,
                navigationData.competitionType
            ),
            FoundationConfiguration.timerFactory,
            cancellableManager
        )

    /**
     * Only the leaderboard use case depends on the competition. The ads targeting use case is
     * requested without arguments, like in every other screen that shows ads.
     */
    override fun createCompetitionLeaderboard(
        navigationData: CompetitionNavigationData,
        cancellableManager: CancellableManager
    ) =
        CompetitionLeaderboardViewModelImpl(
            i18N = i18N,
            leaderboardUseCase = useCaseFactory.competitionLeaderboardUseCase(
                navigationData.competitionId,
                navigationData.competitionType
            ),
            adsCustomTargetingUseCase = useCaseFactory.adsCustomTargetingUseCase(),
            cancellableManager = cancellableManager
        )

    /**
     * Gets two use cases for the same competition: tee times, and the leaderboard that
     * createCompetitionLeaderboard also asks for. The locale use case is passed too, and
     * createKioskTeeTimes gets the same four use cases.
     */
    override fun createCompetitionTeeTime(
        navigationData: CompetitionNavigationData,
        cancellableManager: CancellableManager
    ) =
        CompetitionTeeTimeViewModelImpl(
            i18N = i18N,
            teeTimesUseCase = useCaseFactory.competitionTeeTimesUseCase(
                navigationData.competitionId,
                navigationData.competitionType
            ),
            leaderboardUseCase = useCaseFactory.competitionLeaderboardUseCase(
                navigationData.competitionId,
                navigationData.competitionType
            ),
            adsCustomTargetingUseCase = useCaseFactory.adsCustomTargetingUseCase(),
            localeUseCase = useCaseFactory.localeUseCase(),
            cancellableManager = cancellableManager
        )

    /**
     * The more section is keyed by competitionId only, so competitionType in navigationData has no
     * effect on this screen.
     */
    override fun createCompetitionMore(
        navigationData: CompetitionNavigationData,
        cancellableManager: CancellableManager
    ) =
        CompetitionMoreViewModelImpl(
            i18N = i18N,
            moreSectionUseCase = useCaseFactory.competitionMoreSectionUseCase(
                navigationData.competitionId
            ),
            cancellableManager = cancellableManager,
        )

    /**
     * Uses no use case: the tile's view data and the two callbacks are handed to the view model
     * unchanged, so whatever calls it must already hold the data shown. actionButtonAction gets a
     * String from the view model.
     */
    override fun createActivityDetails(
        viewData: ActivityHomeTileViewData,
        closeAction: () -> Unit,
        actionButtonAction: (String) -> Unit,
        cancellableManager: CancellableManager
    ) =
        CompetitionActivityDetailsViewModelImpl(
            viewData,
            closeAction,
            actionButtonAction,
            i18N,
            cancellableManager = cancellableManager,
        )

    /**
     * Receives this factory and the whole navigationData, which it can reuse to create further
     * screens such as hole details. The course details use case is keyed the same way as in
     * createCompetitionMap.
     */
    override fun createCourseDetails(
        navigationData: CompetitionNavigationData,
        closeAction: () -> Unit,
        cancellableManager: CancellableManager
    ) =
        CompetitionCourseDetailsViewModelImpl(
            navigationData,
            this,
            useCaseFactory.competitionCourseDetailsUseCase(
                navigationData.competitionId,
                navigationData.competitionType
            ),
            useCaseFactory.adsCustomTargetingUseCase(),
            closeAction,
            i18N,
            cancellableManager = cancellableManager
        ).also {
            // bindNavigation runs inside also, after the constructor and before the instance is
            // returned, so each caller gets a view model on which it has already been called.
            it.bindNavigation()
        }

    /**
     * holeId is combined with the competition id and type of navigationData to request the hole
     * use case. No hole id check happens here, so whatever int is passed goes straight to
     * useCaseFactory.
     */
    override fun createHoleDetails(
        holeId: Int,
        navigationData: CompetitionNavigationData,
        closeAction: () -> Unit,
        cancellableManager: CancellableManager
    ) =
        CompetitionHoleDetailsViewModelImpl(
            useCaseFactory.competitionHoleDetailsUseCase(
                holeId,
                navigationData.competitionId,
                navigationData.competitionType
            ),
            closeAction,
            i18N,
            cancellableManager = cancellableManager
        )

    /**
     * Uses two pieces of navigation data: the player id comes from playerDetailsNavigationData,
     * and the competition id and type come from navigationData. The player data is also given to
     * the view model itself.
     */
    override fun createPlayerDetails(
        playerDetailsNavigationData: CompetitionPlayerDetailsNavigationData,
        navigationData: CompetitionNavigationData,
        closeAction: () -> Unit,
        cancellableManager: CancellableManager
    ) =
        CompetitionPlayerDetailsViewModelImpl(
            playerDetailsNavigationData,
            closeAction,
            i18N,
            useCaseFactory.competitionPlayerDetailsUseCase(
                playerDetailsNavigationData.playerId,
                navigationData.competitionId,
                navigationData.competitionType
            ),
            useCaseFactory.adsCustomTargetingUseCase(),
            cancellableManager = cancellableManager
        )

    /**
     * Takes a nullable delegate and builds the view model without any use case. The delegate is
     * not given to the constructor; it is applied after construction.
     */
    override fun createRootOrderFood(
        navigationDelegate: CompetitionRootNavigationDelegate?,
        closeAction: () -> Unit,
        cancellableManager: CancellableManager
    ) =
        CompetitionRootRootOrderFoodViewModelImpl(
            i18N,
            closeAction,
            cancellableManager
        ).also {
            // bind is called even when navigationDelegate is null; this method does not check for
            // null, so a null delegate goes to the view model as is.
            it.bind(navigationDelegate)
        }

    /**
     * navigateToHome is forwarded unchanged. This factory never calls it; the view model decides
     * when to invoke it.
     */
    override fun createKioskSettings(
        navigateToHome: () -> Unit,
        cancellableManager: CancellableManager
    ): KioskSettingsViewModelImpl =
        KioskSettingsViewModelImpl(
            i18N,
            cancellableManager,
            useCaseFactory.kioskSettingsUseCase(),
            navigateToHome
        )

    /**
     * Needs neither use cases nor callbacks, only translations and the cancellable manager.
     */
    override fun createKioskScreenSaver(cancellableManager: CancellableManager): KioskScreenSaverViewModelImpl =
        KioskScreenSaverViewModelImpl(i18N, cancellableManager)

    /**
     * Receives this factory, like the competition root. kioskId and competitionId are used
     * together to request the kiosk info use case, which createKioskMap and createKioskStaticMap
     * also request with the same pair. Also gets the secret gesture use case and the locale use
     * case, and navigateToSettings is forwarded unchanged.
     */
    override fun createKioskHome(
        kioskId: Int,
        competitionId: Int,
        navigateToSettings: () -> Unit,
        cancellableManager: CancellableManager
    ): KioskHomeViewModelImpl =
        KioskHomeViewModelImpl(
            i18N,
            this,
            useCaseFactory.kioskInfoUseCase(kioskId, competitionId),
            useCaseFactory.kioskSettingsSecretGestureUseCase(),
            useCaseFactory.localeUseCase(),
            navigateToSettings,
            cancellableManager
        )

    /**
     * Unlike createCompetitionLeaderboard, takes the competition id and type as separate arguments
     * instead of navigation data, gets no ads use case, and adds a navigateBackHome callback.
     */
    override fun createKioskLeaderboard(
        competitionId: Int,
        competitionType: CompetitionType,
        navigateBackHome: () -> Unit,
        cancellableManager: CancellableManager
    ): KioskLeaderboardViewModelImpl =
        KioskLeaderboardViewModelImpl(
            i18N,
            useCaseFactory.competitionLeaderboardUseCase(competitionId, competitionType),
            navigateBackHome,
            cancellableManager
        )

    /**
     * Gets the same four use cases as createCompetitionTeeTime, but with the id and type passed as
     * separate arguments, plus the navigateBackHome callback.
     */
    override fun createKioskTeeTimes(
        competitionId: Int,
        competitionType: CompetitionType,
        navigateBackHome: () -> Unit,
        cancellableManager: CancellableManager
    ): KioskTeeTimesViewModelImpl =
        KioskTeeTimesViewModelImpl(
            i18N,
            useCaseFactory.competitionTeeTimesUseCase(competitionId, competitionType),
            useCaseFactory.competitionLeaderboardUseCase(competitionId, competitionType),
            useCaseFactory.adsCustomTargetingUseCase(),
            useCaseFactory.localeUseCase(),
            navigateBackHome,
            cancellableManager
        )

    /**
     * Mirrors createCompetitionMap, with the kiosk info use case in place of the location
     * permission use case and with a navigateBackHome callback. The location service and the
     * global timer factory are still passed.
     */
    override fun createKioskMap(
        kioskId: Int,
        competitionId: Int,
        competitionType: CompetitionType,
        navigateBackHome: () -> Unit,
        cancellableManager: CancellableManager
    ): KioskMapViewModelImpl =
        KioskMapViewModelImpl(
            i18N,
            useCaseFactory.competitionMapFilters(competitionId),
            useCaseFactory.competitionMapUseCase(competitionId, competitionType),
            useCaseFactory.deviceInformationUseCase(),
            useCaseFactory.locationService(),
            useCaseFactory.kioskInfoUseCase(kioskId, competitionId),
            useCaseFactory.competitionCourseDetailsUseCase(competitionId, competitionType),
            navigateBackHome,
            FoundationConfiguration.timerFactory,
            cancellableManager
        )

    /**
     * Does not use i18N, and its only use case is kiosk info for the given kiosk and competition.
     */
    override fun createKioskStaticMap(
        kioskId: Int,
        competitionId: Int,
        navigateBackHome: () -> Unit,
        cancellableManager: CancellableManager
    ): KioskStaticMapViewModelImpl =
        KioskStaticMapViewModelImpl(
            useCaseFactory.kioskInfoUseCase(kioskId, competitionId),
            navigateBackHome,
            cancellableManager
        )


    /**
     * Uses the shared scorecardFactory rather than a new one, so scorecard rendering matches that
     * of the receive scorecard and round socials screens.
     */
    override fun createScorecard(navigationData: ScorecardNavigationData, cancellableManager: CancellableManager) =
        ScorecardViewModelImpl(
            navigationData = navigationData,
            i18N = i18N,
            scorecardUseCase = useCaseFactory.scorecardUseCase(),
            scorecardFactory = scorecardFactory,
            cancellableManager = cancellableManager,
        )

    /**
     * navigationDelegate is a function that returns a nullable delegate, not a delegate, and this
     * method never calls it; the view model gets the function and reads the delegate whenever it
     * calls it. viewModelScope is the caller's coroutine scope.
     */
    override fun createSendScorecard(
        cancellableManager: CancellableManager,
        viewModelScope: CoroutineScope,
        navigationDelegate: () -> VMDBaseNavigationDelegate?
    ): SendScorecardViewModelImpl =
        SendScorecardViewModelImpl(
            i18N,
            cancellableManager,
            viewModelScope,
            navigationDelegate,
            useCaseFactory.sendScorecardUseCase(),
        )


    /**
     * Besides the receive use case, gets the member profile use case and both shared helpers,
     * scorecardFactory and bottomSheetFactory. The navigationDelegate function is forwarded
     * without being called, as in createSendScorecard.
     */
    override fun createReceiveScorecard(
        cancellableManager: CancellableManager,
        viewModelScope: CoroutineScope,
        navigationDelegate: () -> VMDBaseNavigationDelegate?
    ): ReceiveScorecardViewModelImpl =
        ReceiveScorecardViewModelImpl(
            receiveScorecardUseCase = useCaseFactory.receiveScorecardUseCase(),
            profileUseCase = useCaseFactory.memberProfileUseCase(),
            i18N = i18N,
            cancellableManager = cancellableManager,
            viewModelScope = viewModelScope,
            scorecardFactory = scorecardFactory,
            navigationDelegate = navigationDelegate,
            bottomSheetFactory = bottomSheetFactory
        )


    /**
     * Takes only the share post score use case, with navigationData given straight to the view
     * model.
     */
    override fun createSharePostScore(navigationData: SharePostScoreNavigationData, cancellableManager: CancellableManager) =
        SharePostScoreViewModelImpl(
            navigationData = navigationData,
            i18N = i18N,
            sharePostScoreUseCase = useCaseFactory.sharePostScoreUseCase(),
            cancellableManager = cancellableManager,
        )

    /**
     * userType keys four use cases: profile, score history, statistics summary and health stats
     * queries. Friend actions, score editing, ads targeting and health stats are requested without
     * it. The tab content factory is built again on each call and gets the same cancellableManager
     * as the view model.
     */
    override fun createProfile(isMainTab: Boolean, userType: UserType, cancellableManager: CancellableManager) =
        ProfileViewModelImpl(
            i18N = i18N,
            isMainTab = isMainTab,
            userType = userType,
            profileUseCase = useCaseFactory.profileUseCase(userType),
            friendActionsUseCase = useCaseFactory.friendsActionUseCase(),
            scoreHistoryUseCase = useCaseFactory.scoreHistoryUseCase(userType),
            statisticsSummaryUseCase = useCaseFactory.statisticsSummaryUseCase(userType),
            startEditingScoreUseCase = useCaseFactory.startEditingScoreUseCase(),
            adsCustomTargetingUseCase = useCaseFactory.adsCustomTargetingUseCase(),
            queryHealthStatsUseCase = useCaseFactory.queryHealthStatsUseCase(userType),
            healthStatsUseCase = useCaseFactory.healthStatsUseCase(),
            tabContentFactory = ProfileTabContentFactoryImpl(
                i18N = i18N,
                cancellableManager = cancellableManager,
            ),
            uiQueue = uiQueue,
            cancellableManager = cancellableManager,
        )

    /**
     * Only the account creation use case is passed, together with the navigation data collected by
     * the earlier steps of the flow.
     */
    override fun createCreateAccountStep4(
        navigationData: CreateAccountNavigationData,
        cancellableManager: CancellableManager
    ): CreateAccountStep4ViewModelImpl =
        CreateAccountStep4ViewModelImpl(
            i18N = i18N,
            createAccountUseCase = useCaseFactory.createAccountUseCase(),
            navigationData = navigationData,
            cancellableManager = cancellableManager
        )

    /**
     * The profile use case is always asked for UserType.Current here, unlike createProfile, which
     * takes the user type from its caller. buildConfigProvider is only passed to this screen.
     */
    override fun createMore(cancellableManager: CancellableManager) =
        MoreViewModelImpl(
            i18N,
            useCaseFactory.membershipUseCase(),
            useCaseFactory.moreUseCase(),
            useCaseFactory.settingsUseCase(),
            useCaseFactory.profileUseCase(UserType.Current),
            buildConfigProvider,
            uiQueue,
            cancellableManager
        )


    /**
     * Gets the same edit profile use case as createEditProfile, and the global timer factory from
     * FoundationConfiguration.
     */
    override fun createUserAgreement(cancellableManager: CancellableManager) =
        UserAgreementViewModelImpl(
            i18N,
            useCaseFactory.editProfileUseCase(),
            FoundationConfiguration.timerFactory,
            cancellableManager
        )

    /**
     * Uses the shared dialogFactory and uiQueue along with the edit profile use case.
     */
    override fun createEditProfile(cancellableManager: CancellableManager) =
        EditProfileViewModelImpl(
            i18N,
            useCaseFactory.editProfileUseCase(),
            dialogFactory,
            uiQueue,
            cancellableManager
        )

    /**
     * A new GolferListTabItemFactoryImpl is built for each call with the caller's
     * cancellableManager, while bottomSheetFactory is the shared instance. Also gets device
     * information and settings use cases, and the caller's viewModelScope.
     */
    override fun createGolferListSearch(
        viewModelScope: CoroutineScope,
        cancellableManager: CancellableManager
    ) =
        GolferListSearchViewModelImpl(
            i18N,
            useCaseFactory.golferSearchUseCase(),
            useCaseFactory.friendsActionUseCase(),
            GolferListTabItemFactoryImpl(
                i18N,
                cancellableManager
            ),
            bottomSheetFactory,
            uiQueue,
            useCaseFactory.deviceInformationUseCase(),
            useCaseFactory.settingsUseCase(),
            viewModelScope,
            cancellableManager
        )

    /**
     * The followings use case is keyed by navigationData.userType, so the same screen can list the
     * followings of any user type the caller chooses. The whole navigationData is also given to
     * the view model.
     */
    override fun createGolferListFollowings(
        navigationData: GolferListFollowingsNavigationData,
        cancellableManager: CancellableManager
    ) =
        GolferListFollowingsViewModelImpl(
            navigationData,
            useCaseFactory.followingsUseCase(navigationData.userType),
            useCaseFactory.friendsActionUseCase(),
            i18N,
            GolferListTabItemFactoryImpl(i18N, cancellableManager),
            bottomSheetFactory,
            uiQueue,
            cancellableManager
        )

    /**
     * The followings use case is always requested for UserType.Current, as in
     * createGolferListHandicap.
     */
    override fun createAddGolfer(
        navigationData: AddGolferNavigationData,
        cancellableManager: CancellableManager,
        viewModelScope: CoroutineScope,
    ) =
        AddGolferViewModelImpl(
            i18N,
            useCaseFactory.golferSearchUseCase(),
            useCaseFactory.followingsUseCase(UserType.Current),
            uiQueue,
            cancellableManager,
            viewModelScope
        )

    /**
     * Gets no use case: it only receives the navigation data, i18N, the caller's manager and
     * scope, and the navigation delegate function, forwarded uncalled.
     */
    override fun createAddGolferManually(
        navigationData: StartRoundAddPlayerManuallyNavigationData,
        cancellableManager: CancellableManager,
        viewModelScope: CoroutineScope,
        navigationDelegate: () -> VMDBaseNavigationDelegate?
    ): AddGolferManuallyViewModelImpl =
        AddGolferManuallyViewModelImpl(
            navigationData,
            i18N,
            cancellableManager,
            viewModelScope,
            navigationDelegate
        )

    /**
     * Its navigation delegate function has the bottom-sheet-specific type
     * PlayerDetailBottomSheetNavigationDelegate instead of the base delegate. It uses the same
     * select-tee navigation data type as createTeeSelectionBottomSheet.
     */
    override fun createPlayerDetailsBottomSheet(
        navigationData: StartRoundSelectTeeNavigationData,
        cancellableManager: CancellableManager,
        viewModelScope: CoroutineScope,
        navigationDelegate: () -> PlayerDetailBottomSheetNavigationDelegate?
    ): PlayerDetailsBottomSheetViewModelImpl =
        PlayerDetailsBottomSheetViewModelImpl(
            navigationData,
            i18N,
            cancellableManager,
            viewModelScope,
            navigationDelegate,
            startRoundTeeUseCase = useCaseFactory.startRoundSelectTeeUseCase()
        )


    /**
     * Gets the select-tee use case that createPlayerDetailsBottomSheet and createStartRound also
     * request, so all three screens depend on the same kind of tee data.
     */
    override fun createTeeSelectionBottomSheet(
        navigationData: StartRoundSelectTeeNavigationData,
        cancellableManager: CancellableManager,
        viewModelScope: CoroutineScope,
        navigationDelegate: () -> VMDBaseNavigationDelegate?
    ): TeeSelectionBottomSheetViewModelImpl =
        TeeSelectionBottomSheetViewModelImpl(
            navigationData,
            i18N,
            cancellableManager,
            viewModelScope,
            startRoundTeeUseCase = useCaseFactory.startRoundSelectTeeUseCase()
        )

    /**
     * Gets five use cases: member profile, course details, select tee, hole-by-hole score creation
     * and location permission. A new NumberFormatter is built on every call rather than shared,
     * and the navigation delegate function is forwarded without being called.
     */
    override fun createStartRound(
        navigationData: StartRoundNavigationData,
        cancellableManager: CancellableManager,
        viewModelScope: CoroutineScope,
        navigationDelegate: () -> StartRoundNavigationDelegate?
    ): StartRoundViewModelImpl =
        StartRoundViewModelImpl(
            i18N,
            cancellableManager,
            viewModelScope = viewModelScope,
            memberProfileUseCase = useCaseFactory.memberProfileUseCase(),
            courseDetailsUseCase = useCaseFactory.courseDetailsUseCase(),
            startRoundTeeUseCase = useCaseFactory.startRoundSelectTeeUseCase(),
            createHoleByHoleScoreUseCase = useCaseFactory.createHoleByHoleScoreUseCase(),
            locationPermissionUseCase = useCaseFactory.locationPermissionUseCase(),
            navigationData = navigationData,
            numberFormatter = NumberFormatter(1),
            navigationDelegate = navigationDelegate
        )

    /**
     * Like createGolferListSearch, combines golfer search with a tab item factory built for this
     * call, but takes its followings from the current user and gets no bottom sheet factory.
     */
    override fun createGolferListHandicap(cancellableManager: CancellableManager) =
        GolferListHandicapViewModelImpl(
            i18N,
            useCaseFactory.golferSearchUseCase(),
            useCaseFactory.followingsUseCase(UserType.Current),
            GolferListTabItemFactoryImpl(i18N, cancellableManager),
            uiQueue,
            cancellableManager
        )

    /**
     * The tile factory is built again on each call and tied to this call's cancellableManager. It
     * is the one place the deep link helper and the dismissed suggested golfers use case are used,
     * and it shares bottomSheetFactory and achievementContentFactory with the rest of the factory.
     */
    override fun createHome(cancellableManager: CancellableManager) =
        HomeViewModelImpl(
            i18N = i18N,
            localeUseCase = useCaseFactory.localeUseCase(),
            adsCustomTargetingUseCase = useCaseFactory.adsCustomTargetingUseCase(),
            homeFeedUseCase = useCaseFactory.homeFeedUseCase(),
            membershipUseCase = useCaseFactory.membershipUseCase(),
            tileFactory = HomeFeedTileFactoryImpl(
                i18N = i18N,
                bottomSheetFactory = bottomSheetFactory,
                friendActionsUseCase = useCaseFactory.friendsActionUseCase(),
                dismissedSuggestedGolfersUseCase = useCaseFactory.dismissedSuggestedGolfersUseCase(),
                settingsUseCase = useCaseFactory.settingsUseCase(),
                uiQueue = uiQueue,
                deepLinkNavigationHelper = deepLinkNavigationHelper,
                cancellableManager = cancellableManager,
                achievementContentFactory = achievementContentFactory
            ),
            uiQueue = uiQueue,
            cancellableManager = cancellableManager
        )

    /**
     * navigationData.socialInfo keys the round socials use case, and the whole navigationData goes
     * to the view model too. The content factory is built for this call but reuses the shared
     * bottom sheet, scorecard and achievement factories, so round social cards use the same
     * builders as the scorecard and home screens.
     */
    override fun createRoundSocials(
        navigationData: RoundSocialsNavigationData,
        cancellableManager: CancellableManager,
        viewModelScope: CoroutineScope
    ): RoundSocialsViewModelImpl =
        RoundSocialsViewModelImpl(
            i18N = i18N,
            roundSocialsUseCase = useCaseFactory.roundSocialsUseCase(navigationData.socialInfo),
            roundSocialsContentFactory = RoundSocialsContentFactoryImpl(
                i18N = i18N,
                bottomSheetFactory = bottomSheetFactory,
                scorecardFactory = scorecardFactory,
                cancellableManager = cancellableManager,
                achievementContentFactory = achievementContentFactory
            ),
            bottomSheetFactory = bottomSheetFactory,
            dialogFactory = dialogFactory,
            uiQueue = uiQueue,
            navigationData = navigationData,
            cancellableManager = cancellableManager,
            viewModelScope = viewModelScope
        )

    /**
     * Combines the like list use case with friend actions, so users can be acted on from the list.
     * A new tab item factory is built for this call, and the bottom sheet factory is the shared
     * one.
     */
    override fun createLikeList(
        navigationData: LikeListNavigationData,
        cancellableManager: CancellableManager
    ): LikeListViewModelImpl =
        LikeListViewModelImpl(
            i18N = i18N,
            navigationData = navigationData,
            likeListUseCase = useCaseFactory.likeListUseCase(),
            friendsActionUseCase = useCaseFactory.friendsActionUseCase(),
            itemFactory = GolferListTabItemFactoryImpl(
                i18N,
                cancellableManager
            ),
            bottomSheetFactory = bottomSheetFactory,
            uiQueue = uiQueue,
            cancellableManager = cancellableManager,
        )

    /**
     * The whole navigationData is passed to useCaseFactory to build the progress use case instead
     * of being given to the view model.
     */
    override fun createRoundSubmitProgress(
        navigationData: RoundSubmitProgressNavigationData,
        cancellableManager: CancellableManager
    ): RoundSubmitProgressViewModelImpl =
        RoundSubmitProgressViewModelImpl(
            i18N = i18N,
            uiQueue = uiQueue,
            roundSubmitProgressUseCase = useCaseFactory.roundSubmitProgressUseCase(navigationData),
            cancellableManager = cancellableManager
        )

    /**
     * The media list arrives as a reactive streams Publisher owned by the caller. Adding and
     * deleting media are callbacks, so this screen's view model does not hold the media list
     * itself.
     */
    override fun createPost(
        mediasPublisher: Publisher<List<Media>>,
        addMediaAction: () -> Unit,
        deleteMediaAction: (media: Media) -> Unit,
        cancellableManager: CancellableManager
    ): CreatePostViewModelImpl =
        CreatePostViewModelImpl(
            i18N,
            mediasPublisher,
            addMediaAction,
            deleteMediaAction,
            useCaseFactory.createCreatePostUseCase(),
            uiQueue,
            cancellableManager
        )

    /**
     * Uses the same membership use case that createHome and createMore also request, and passes it
     * after uiQueue in its constructor.
     */
    override fun createMembershipBenefits(cancellableManager: CancellableManager): MembershipBenefitsViewModelImpl =
        MembershipBenefitsViewModelImpl(
            i18N,
            uiQueue,
            useCaseFactory.membershipUseCase(),
            cancellableManager
        )
}
