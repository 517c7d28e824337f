/*
 * Builds the controller object for each screen of the app from one set of dependencies handed in
 * at construction. Screens that need input receive it as a string, which the matching method
 * decodes with the injected kotlinx.serialization Json parser into that screen's navigation data
 * type before calling the controller's constructor. Three helper factories are created once, when
 * this class is built, and are then handed to many controllers, so those controllers share the
 * same helper instances for the lifetime of this factory. Controllers that run coroutines get a
 * fresh main-thread scope from a private helper. The factory keeps no reference to any controller
 * or scope it returns, and no create method depends on another having been called first.
 */
package ca.renbedor.app.factory

import ca.renbedor.app.bootstrap.BuildConfigProvider
import ca.renbedor.app.bootstrap.FeatureFlags
import ca.renbedor.app.common.FileManager
import ca.renbedor.app.helper.deeplink.DeepLinkNavigationHelper
import ca.renbedor.app.helper.formatter.DateFormatterFactory
import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.http.response.AuthenticateMemberData
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.service.PermissionService
import ca.renbedor.app.usecase.UseCaseFactory
import ca.renbedor.app.usecase.application.ApplicationUseCase
import ca.renbedor.app.usecase.course.details.CourseDetailsUseCase
import ca.renbedor.app.usecase.course.favorites.FavoritesCoursesUseCase
import ca.renbedor.app.usecase.course.handicap.CourseHandicapUseCase
import ca.renbedor.app.usecase.course.post.FacilityPostUseCase
import ca.renbedor.app.usecase.course.search.CourseSearchUseCase
import ca.renbedor.app.usecase.course.userpreference.UserPreferenceUseCase
import ca.renbedor.app.usecase.createaccount.CheckUsernameUseCase
import ca.renbedor.app.usecase.facility.FacilityListUseCase
import ca.renbedor.app.usecase.facility.FacilitySearchUseCase
import ca.renbedor.app.usecase.facility.detail.FacilityDetailsUseCase
import ca.renbedor.app.usecase.facility.nearest.NearestFacilitiesUseCase
import ca.renbedor.app.usecase.game.GameSetupUseCase
import ca.renbedor.app.usecase.game.MatchPlaySetupUseCase
import ca.renbedor.app.usecase.game.SkinsSetupUseCase
import ca.renbedor.app.usecase.handicap.CourseHandicapCalculatorUseCase
import ca.renbedor.app.usecase.home.TabNavigationInterstitialAdUseCase
import ca.renbedor.app.usecase.location.LocationPermissionUseCase
import ca.renbedor.app.usecase.login.LoginUseCase
import ca.renbedor.app.usecase.logout.LogoutUseCase
import ca.renbedor.app.usecase.member.DeleteMemberUseCase
import ca.renbedor.app.usecase.member.MemberProfileUseCase
import ca.renbedor.app.usecase.member.MembershipUseCase
import ca.renbedor.app.usecase.member.UpdateMemberUseCase
import ca.renbedor.app.usecase.member.handicaphistory.MemberHandicapHistoryUseCase
import ca.renbedor.app.usecase.member.scorehistory.MemberScoreHistoryUseCase
import ca.renbedor.app.usecase.ongoinground.OngoingRoundUseCase
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.usecase.promotional.PromotionalDialogUseCase
import ca.renbedor.app.usecase.reportmaperror.ReportMapErrorUseCase
import ca.renbedor.app.usecase.resetpassword.ResetPasswordUseCase
import ca.renbedor.app.usecase.resetusername.ResetUsernameUseCase
import ca.renbedor.app.usecase.score.holebyhole.CreateHoleByHoleScoreUseCase
import ca.renbedor.app.usecase.score.holebyhole.StartRoundTeeUseCase
import ca.renbedor.app.usecase.score.summary.roundsummary.RoundSummaryUseCase
import ca.renbedor.app.usecase.score.summary.scoresummary.EditScoreSummaryUseCase
import ca.renbedor.app.usecase.score.summary.scoresummary.ScoreSummaryUseCase
import ca.renbedor.app.usecase.stats.AdvancedStatsSettingsUseCase
import ca.renbedor.app.usecase.welcome.WelcomeScreenUseCase
import ca.renbedor.app.viewmodels.achievement.factory.AchievementContentFactory
import ca.renbedor.app.viewmodels.dialog.DialogFactoryImpl
import ca.renbedor.app.viewmodels.dialog.DialogNavigationData
import ca.renbedor.app.viewmodels.dialog.DialogViewModelController
import ca.renbedor.app.viewmodels.facility.FacilityDetailsNavigationData
import ca.renbedor.app.viewmodels.facility.FacilityDetailsViewModelController
import ca.renbedor.app.viewmodels.facility.handicap.CourseHandicapNavigationData
import ca.renbedor.app.viewmodels.facility.handicap.CourseHandicapViewModelController
import ca.renbedor.app.viewmodels.facility.scorecard.CourseScorecardNavigationData
import ca.renbedor.app.viewmodels.facility.scorecard.CourseScorecardViewModelController
import ca.renbedor.app.viewmodels.game.GameSetupNavigationData
import ca.renbedor.app.viewmodels.game.matchplaysetup.MatchPlaySetupViewModelController
import ca.renbedor.app.viewmodels.game.rules.GamesRulesViewModelController
import ca.renbedor.app.viewmodels.game.selector.GameSelectorViewModelController
import ca.renbedor.app.viewmodels.game.skinsgamesetup.SkinsGameSetupViewModelController
import ca.renbedor.app.viewmodels.handicap.CourseHandicapCalculatorViewModelController
import ca.renbedor.app.viewmodels.loginflow.createaccount.CreateAccountNavigationData
import ca.renbedor.app.viewmodels.loginflow.createaccount.step1.CreateAccountStep1ViewModelController
import ca.renbedor.app.viewmodels.loginflow.createaccount.step2.CreateAccountStep2ViewModelController
import ca.renbedor.app.viewmodels.loginflow.createaccount.step3.CreateAccountStep3ViewModelController
import ca.renbedor.app.viewmodels.loginflow.createaccount.step4.CreateAccountStep4ViewModelController
import ca.renbedor.app.viewmodels.loginflow.login.LoginNavigationData
import ca.renbedor.app.viewmodels.loginflow.login.LoginViewModelController
import ca.renbedor.app.viewmodels.loginflow.reset.passwordstep1.ResetPasswordStep1ViewModelController
import ca.renbedor.app.viewmodels.loginflow.reset.passwordstep2.ResetPasswordStep2ViewModelController
import ca.renbedor.app.viewmodels.loginflow.reset.passwordstep3.ResetPasswordStep3ViewModelController
import ca.renbedor.app.viewmodels.loginflow.reset.username.ResetUsernameViewModelController
import ca.renbedor.app.viewmodels.loginflow.welcome.WelcomeViewModelController
import ca.renbedor.app.viewmodels.profile.handicaphistory.MemberHandicapHistoryViewModelController
import ca.renbedor.app.viewmodels.profile.membershipcard.MembershipCardViewModelController
import ca.renbedor.app.viewmodels.score.createscore.CreateScoreNavigationData
import ca.renbedor.app.viewmodels.score.createscore.CreateScoreViewModelController
import ca.renbedor.app.viewmodels.score.createscore.input.CreateScoreHoleByHoleInputNavigationData
import ca.renbedor.app.viewmodels.score.createscore.input.CreateScoreHoleByHoleInputViewModelController
import ca.renbedor.app.viewmodels.score.createscore.input.CreateScoreTotalInputNavigationData
import ca.renbedor.app.viewmodels.score.createscore.input.CreateScoreTotalInputViewModelController
import ca.renbedor.app.viewmodels.score.editscore.EditScoreViewModelController
import ca.renbedor.app.viewmodels.score.holebyhole.HoleByHoleNavigationData
import ca.renbedor.app.viewmodels.score.holebyhole.HoleByHoleViewModelController
import ca.renbedor.app.viewmodels.score.holebyhole.enterscore.HoleByHoleEnterScoreNavigationData
import ca.renbedor.app.viewmodels.score.holebyhole.enterscore.HoleByHoleEnterScoreViewModelController
import ca.renbedor.app.viewmodels.score.reportmaperror.ReportMapErrorViewModelController
import ca.renbedor.app.viewmodels.score.reportmaperror.ReportMapNavigationData
import ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryViewModelController
import ca.renbedor.app.viewmodels.score.scoresummary.EditScoreSummaryViewModelController
import ca.renbedor.app.viewmodels.score.scoresummary.ScoreSummaryViewModelController
import ca.renbedor.app.viewmodels.score.sendscore.ReceiveScorecardViewModelController
import ca.renbedor.app.viewmodels.score.sendscore.SendScorecardViewModelController
import ca.renbedor.app.viewmodels.score.startround.StartRoundAddPlayerManuallyNavigationData
import ca.renbedor.app.viewmodels.score.startround.StartRoundCourseSearchViewModelController
import ca.renbedor.app.viewmodels.score.startround.StartRoundNavigationData
import ca.renbedor.app.viewmodels.score.startround.StartRoundViewModelController
import ca.renbedor.app.viewmodels.score.startround.addgolfer.AddGolferManuallyViewModelController
import ca.renbedor.app.viewmodels.score.startround.playerdetails.PlayerDetailsBottomSheetViewModelController
import ca.renbedor.app.viewmodels.score.startround.selecttee.StartRoundSelectTeeNavigationData
import ca.renbedor.app.viewmodels.score.startround.selecttee.TeeSelectionBottomSheetViewModelController
import ca.renbedor.app.viewmodels.searchfilters.SearchFiltersNavigationData
import ca.renbedor.app.viewmodels.searchfilters.SearchFiltersViewModelController
import ca.renbedor.app.viewmodels.searchmap.SearchMapViewModelController
import ca.renbedor.app.viewmodels.searchmap.advanced.SearchMapAdvancedSearchViewModelController
import ca.renbedor.app.viewmodels.splashscreen.SplashscreenViewModelController
import ca.renbedor.app.viewmodels.tab.TabBarViewModelController
import ca.renbedor.app.viewmodels.tab.courses.CoursesViewModelController
import ca.renbedor.app.viewmodels.tab.more.AccountInformationViewModelController
import ca.renbedor.app.viewmodels.tab.more.ChangePasswordDialogViewModelController
import ca.renbedor.app.viewmodels.tab.more.DeleteAccountViewModelController
import ca.renbedor.app.viewmodels.ticketmaster.TicketmasterViewModelController
import ca.renbedor.app.vmd.agreement.UserAgreementViewModelController
import ca.renbedor.app.vmd.bottomsheet.BottomSheetNavigationData
import ca.renbedor.app.vmd.bottomsheet.BottomSheetViewModelController
import ca.renbedor.app.vmd.bottomsheet.factory.BottomSheetFactoryImpl
import ca.renbedor.app.vmd.competition.root.CompetitionNavigationData
import ca.renbedor.app.vmd.competition.root.CompetitionRootViewModelController
import ca.renbedor.app.vmd.createpost.CreatePostViewModelController
import ca.renbedor.app.vmd.factory.VMDViewModelFactoryImpl
import ca.renbedor.app.vmd.golferlist.addgolfer.AddGolferNavigationData
import ca.renbedor.app.vmd.golferlist.addgolfer.AddGolferViewModelController
import ca.renbedor.app.vmd.golferlist.coursehandicap.GolferListHandicapViewModelController
import ca.renbedor.app.vmd.golferlist.followings.GolferListFollowingsNavigationData
import ca.renbedor.app.vmd.golferlist.followings.GolferListFollowingsViewModelController
import ca.renbedor.app.vmd.golferlist.golfersearch.GolferListSearchViewModelController
import ca.renbedor.app.vmd.home.HomeViewModelController
import ca.renbedor.app.vmd.kiosk.KioskRootViewModelController
import ca.renbedor.app.vmd.likelist.LikeListNavigationData
import ca.renbedor.app.vmd.likelist.LikeListViewModelController
import ca.renbedor.app.vmd.membershipbenefits.MembershipBenefitsViewModelController
import ca.renbedor.app.vmd.more.MoreViewModelController
import ca.renbedor.app.vmd.profile.ProfileNavigationData
import ca.renbedor.app.vmd.profile.ProfileViewModelController
import ca.renbedor.app.vmd.profile.edit.EditProfileViewModelController
import ca.renbedor.app.vmd.roundSocials.RoundSocialsNavigationData
import ca.renbedor.app.vmd.roundSocials.RoundSocialsViewModelController
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressNavigationData
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressViewModelController
import ca.renbedor.app.vmd.score.SharePostScoreNavigationData
import ca.renbedor.app.vmd.score.SharePostScoreViewModelController
import ca.renbedor.app.vmd.scorecard.ScorecardNavigationData
import ca.renbedor.app.vmd.scorecard.ScorecardViewModelController

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelControllerFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json

/**
 * Implements two factory interfaces with one set of constructor dependencies. Most parameters are
 * stored as private properties and forwarded unchanged into controllers. buildConfigProvider and
 * deepLinkNavigationHelper are plain parameters, not properties, so they can only be read while
 * the property initializers run; they are used only to build vmdViewModelFactory. The suppression
 * silences a static-analysis size rule that this long run of one-expression factory methods would
 * otherwise trip.
 */
@Suppress("LargeClass")
class ViewModelControllerFactoryImpl(
    private val i18N: I18N,
    private val uiQueue: TrikotDispatchQueue,
    private val fileManager: FileManager,
    private val dateFormatterFactory: DateFormatterFactory,
    private val loginUseCase: LoginUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val checkUsernameUseCase: CheckUsernameUseCase,
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val resetUsernameUseCase: ResetUsernameUseCase,
    private val locationPermissionUseCase: LocationPermissionUseCase,
    private val nearestFacilitiesUseCase: NearestFacilitiesUseCase,
    private val courseSearchUseCase: CourseSearchUseCase,
    private val courseDetailsUseCase: CourseDetailsUseCase,
    private val facilityDetailsUseCase: FacilityDetailsUseCase,
    private val facilityPostUseCase: FacilityPostUseCase,
    private val favoritesCoursesUseCase: FavoritesCoursesUseCase,
    private val userPreferenceUseCase: UserPreferenceUseCase,
    private val memberProfileUseCase: MemberProfileUseCase,
    private val deleteMemberUseCase: DeleteMemberUseCase,
    private val membershipUseCase: MembershipUseCase,
    private val createHoleByHoleScoreUseCase: CreateHoleByHoleScoreUseCase,
    private val memberScoreHistoryUseCase: MemberScoreHistoryUseCase,
    private val updateMemberUseCase: UpdateMemberUseCase,
    private val ongoingRoundUseCase: OngoingRoundUseCase,
    private val roundSummaryUseCase: RoundSummaryUseCase,
    private val scoreSummaryUseCase: ScoreSummaryUseCase,
    private val editScoreSummaryUseCase: EditScoreSummaryUseCase,
    private val courseHandicapCalculatorUseCase: CourseHandicapCalculatorUseCase,
    private val courseHandicapUseCase: CourseHandicapUseCase,
    private val promotionalDialogUseCase: PromotionalDialogUseCase,
    private val memberHandicapHistoryUseCase: MemberHandicapHistoryUseCase,
    private val advancedStatsSettingsUseCase: AdvancedStatsSettingsUseCase,
    private val homeInterstitialAdUseCase: TabNavigationInterstitialAdUseCase,
    private val applicationUseCase: ApplicationUseCase,
    private val reportMapErrorUseCase: ReportMapErrorUseCase,
    private val facilitySearchUseCase: FacilitySearchUseCase,
    private val facilityListUseCase: FacilityListUseCase,
    private val matchPlaySetupUseCase: MatchPlaySetupUseCase,
    private val skinsSetupUseCase: SkinsSetupUseCase,
    private val startRoundTeeUseCase: StartRoundTeeUseCase,
    private val gameSetupUseCase: GameSetupUseCase,
    private val welcomeScreenUseCase: WelcomeScreenUseCase,
    private val useCaseFactory: UseCaseFactory,
    private val jsonParser: Json,
    buildConfigProvider: BuildConfigProvider,
    private val permissionService: PermissionService,
    deepLinkNavigationHelper: DeepLinkNavigationHelper,
    private val achievementContentFactory: AchievementContentFactory,
    private val featureFlags: FeatureFlags,
) : ViewModelControllerFactory, VMDViewModelControllerFactory {

    // Created once during construction from i18N, uiQueue and useCaseFactory plus the two
    // constructor-only parameters, and this is the only place those two parameters are read. The
    // same instance goes to each controller here that takes a VMD factory, so all of them share
    // it. If it ever needs another constructor-only input, that input must be passed here, because
    // the create methods cannot reach parameters that were not stored as properties.
    private val vmdViewModelFactory =
        VMDViewModelFactoryImpl(
            i18N = i18N,
            uiQueue = uiQueue,
            useCaseFactory = useCaseFactory,
            buildConfigProvider = buildConfigProvider,
            deepLinkNavigationHelper = deepLinkNavigationHelper,
        )
    // One dialog factory, built from i18N alone and shared by the profile, edit profile, round
    // summary, score, score summary, round socials and post-creation controllers. Property
    // initializers run in declaration order during construction, so this exists before any create
    // method can run.
    private val dialogFactory =
        DialogFactoryImpl(
            i18N = i18N,
        )
    // Same pattern as dialogFactory: built once from i18N and reused by the round summary, create
    // score, edit score, score summary and edit score summary controllers, so all five get the
    // same bottom-sheet helper.
    private val bottomSheetFactory =
        BottomSheetFactoryImpl(
            i18N = i18N,
        )

    // The tab bar is the only controller here that receives both the uiQueue and its own coroutine
    // scope, and it also gets the JSON parser itself and the feature flags. The receive-scorecard
    // use case is requested from useCaseFactory at call time. The ongoing-round use case is the
    // injected instance it shares with facility details. The interstitial-ad use case is the
    // constructor's homeInterstitialAdUseCase, passed under the tabNavigation parameter name.
    override fun createTabBar(): TabBarViewModelController =
        TabBarViewModelController(
            ongoingRoundUseCase = ongoingRoundUseCase,
            receiveScoreCardUseCase = useCaseFactory.receiveScorecardUseCase(),
            tabNavigationInterstitialAdUseCase = homeInterstitialAdUseCase,
            uiQueue = uiQueue,
            i18N = i18N,
            viewModelScope = createCoroutineScope(),
            jsonParser = jsonParser,
            featureFlags = featureFlags,
        )

    // Home takes the shared VMD factory plus six use cases. Locale, home feed, user agreement and
    // device information are requested from useCaseFactory on each call, while the promotional
    // dialog and application use cases are the single injected instances; the application one is
    // also given to the round summary and score screens.
    override fun createHome(): HomeViewModelController =
        HomeViewModelController(
            viewModelFactory = vmdViewModelFactory,
            i18N = i18N,
            localeUseCase = useCaseFactory.localeUseCase(),
            promotionalDialogUseCase = promotionalDialogUseCase,
            homeFeedUseCase = useCaseFactory.homeFeedUseCase(),
            userAgreementUseCase = useCaseFactory.userAgreementUseCase(),
            applicationUseCase = applicationUseCase,
            uiQueue = uiQueue,
            deviceInformationUseCase = useCaseFactory.deviceInformationUseCase(),
        )

    // Courses tab. Its NumberFormatter is constructed here with 0, as the start-round course
    // search does, whereas the map, advanced search, scorecard and score screens pass 1. Each call
    // builds its own formatter instead of sharing one. The nearest, favourites and
    // location-permission use cases are shared injected instances.
    override fun createCourses(): CoursesViewModelController =
        CoursesViewModelController(
            i18N = i18N,
            nearestFacilitiesUseCase = nearestFacilitiesUseCase,
            favoritesCoursesUseCase = favoritesCoursesUseCase,
            locationPermissionUseCase = locationPermissionUseCase,
            adsCustomTargetingUseCase = useCaseFactory.adsCustomTargetingUseCase(),
            localeUseCase = useCaseFactory.localeUseCase(),
            hallOfFameUseCase = useCaseFactory.hallOfFameUseCase(),
            numberFormatter = NumberFormatter(0),
            uiQueue = uiQueue,
            featureFlags = featureFlags,
        )

    // Map search. facilitySearchUseCase is the same injected instance given to the search filters
    // screen, so both controllers work against one use case object; locationPermissionUseCase is
    // likewise shared with the courses tab and score creation.
    override fun createCourseSearchMap(): SearchMapViewModelController =
        SearchMapViewModelController(
            i18N = i18N,
            facilitySearchUseCase = facilitySearchUseCase,
            locationPermissionUseCase = locationPermissionUseCase,
            numberFormatter = NumberFormatter(1),
            uiQueue = uiQueue,
        )

    // serializedData must be JSON for SearchFiltersNavigationData. decodeFromString throws
    // SerializationException on malformed JSON, or IllegalArgumentException when the JSON is not a
    // valid instance. Nothing in this class catches either, so a bad string fails the call before
    // any controller is built, and the same holds for each decode below.
    override fun createSearchFilters(serializedData: String): SearchFiltersViewModelController =
        SearchFiltersViewModelController(
            i18N = i18N,
            facilitySearchUseCase = facilitySearchUseCase,
            navigationData =
                jsonParser.decodeFromString(
                    SearchFiltersNavigationData.serializer(),
                    serializedData,
                ),
            uiQueue = uiQueue,
        )

    // Same controller type as createFacilitiesSearch. The two methods differ only in
    // isFacilitiesTab, which is false here, so any behaviour tied to that flag lives in the
    // controller and not in this factory.
    override fun createSearchMapAdvanced(): SearchMapAdvancedSearchViewModelController =
        SearchMapAdvancedSearchViewModelController(
            i18N = i18N,
            isFacilitiesTab = false,
            facilityListUseCase = facilityListUseCase,
            numberFormatter = NumberFormatter(1),
            uiQueue = uiQueue,
        )

    // Facilities variant with the same arguments as createSearchMapAdvanced except isFacilitiesTab
    // = true. Both variants share facilityListUseCase, and each gets its own NumberFormatter(1).
    override fun createFacilitiesSearch(): SearchMapAdvancedSearchViewModelController =
        SearchMapAdvancedSearchViewModelController(
            i18N = i18N,
            isFacilitiesTab = true,
            facilityListUseCase = facilityListUseCase,
            numberFormatter = NumberFormatter(1),
            uiQueue = uiQueue,
        )

    // More tab needs only the VMD factory and the injected logoutUseCase, the same logout instance
    // that the delete-account controller receives.
    override fun createMore(): MoreViewModelController =
        MoreViewModelController(
            viewModelFactory = vmdViewModelFactory,
            logoutUseCase = logoutUseCase,
        )

    // All dialog content comes from the decoded DialogNavigationData together with i18N. This
    // controller is not given the shared dialogFactory that other controllers use to build their
    // own dialogs.
    override fun createDialog(serializedData: String): DialogViewModelController =
        DialogViewModelController(
            dialogNavigationData =
                jsonParser.decodeFromString(
                    DialogNavigationData.serializer(),
                    serializedData,
                ),
            i18N = i18N,
            uiQueue = uiQueue,
        )

    // Login is the only creator here whose string argument is nullable. Null or a zero-length
    // string gives the controller null navigation data, and anything else is decoded. A string of
    // three spaces is not empty for isNullOrEmpty, so it goes to the decode branch and throws
    // there rather than producing null.
    override fun createLogin(serializedData: String?): LoginViewModelController =
        LoginViewModelController(
            i18N = i18N,
            loginUseCase = loginUseCase,
            uiQueue = uiQueue,
            loginNavigationData =
                if (!serializedData.isNullOrEmpty()) {
                    // isNullOrEmpty carries a contract that lets the compiler smart-cast
                    // serializedData to non-null inside this branch, so no extra null check is
                    // needed before decoding.
                    jsonParser.decodeFromString(
                        LoginNavigationData.serializer(),
                        serializedData,
                    )
                } else {
                    // The controller's parameter therefore has to be nullable, and it receives the
                    // same null whether the argument was missing or empty.
                    null
                },
        )

    // Welcome gets the locale use case from useCaseFactory at call time and the injected welcome
    // screen use case.
    override fun createWelcome(): WelcomeViewModelController =
        WelcomeViewModelController(
            i18N = i18N,
            localeUseCase = useCaseFactory.localeUseCase(),
            welcomeScreenUseCase = welcomeScreenUseCase,
            uiQueue = uiQueue,
        )

    // Step 1 starts with no input. Like steps 2 and 3, it is handed the JSON parser itself, while
    // step 4 is not.
    override fun createCreateAccountStep1(): CreateAccountStep1ViewModelController =
        CreateAccountStep1ViewModelController(
            i18N = i18N,
            checkUsernameUseCase = checkUsernameUseCase,
            uiQueue = uiQueue,
            json = jsonParser,
        )

    // Steps 2, 3 and 4 all decode the same CreateAccountNavigationData type. A change to that type
    // must stay decodable from the strings supplied to all three methods, or each of them throws
    // at creation.
    override fun createCreateAccountStep2(serializedData: String): CreateAccountStep2ViewModelController =
        CreateAccountStep2ViewModelController(
            i18N = i18N,
            json = jsonParser,
            navigationData =
                jsonParser.decodeFromString(
                    CreateAccountNavigationData.serializer(),
                    serializedData,
                ),
            uiQueue = uiQueue,
        )

    // Step 3 receives the same arguments as step 2. Only their order differs, and with named
    // arguments that has no effect.
    override fun createAccountStep3(serializedData: String): CreateAccountStep3ViewModelController =
        CreateAccountStep3ViewModelController(
            i18N = i18N,
            json = jsonParser,
            uiQueue = uiQueue,
            navigationData =
                jsonParser.decodeFromString(
                    CreateAccountNavigationData.serializer(),
                    serializedData,
                ),
        )

    // Step 4 departs from steps 2 and 3: it gets the shared VMD factory in place of i18N, uiQueue
    // and the parser, along with the same decoded CreateAccountNavigationData.
    override fun createAccountStep4(serializedData: String): CreateAccountStep4ViewModelController =
        CreateAccountStep4ViewModelController(
            viewModelFactory = vmdViewModelFactory,
            navigationData =
                jsonParser.decodeFromString(
                    CreateAccountNavigationData.serializer(),
                    serializedData,
                ),
        )

    // Facility details shares favoritesCoursesUseCase with the courses tab and ongoingRoundUseCase
    // with the tab bar. Any state kept inside those instances is therefore common to all of these
    // controllers. facilityPostUseCase is used only here.
    override fun createFacilityDetails(serializedData: String): FacilityDetailsViewModelController =
        FacilityDetailsViewModelController(
            i18N = i18N,
            facilityDetailsUseCase = facilityDetailsUseCase,
            favoritesCoursesUseCase = favoritesCoursesUseCase,
            ongoingRoundUseCase = ongoingRoundUseCase,
            memberProfileUseCase = memberProfileUseCase,
            facilityPostUseCase = facilityPostUseCase,
            navigationData =
                jsonParser.decodeFromString(
                    FacilityDetailsNavigationData.serializer(),
                    serializedData,
                ),
            uiQueue = uiQueue,
        )

    // The course scorecard reads through facilityDetailsUseCase, the same instance the facility
    // details screen gets, plus the user preference use case and its own NumberFormatter(1).
    override fun createCourseScorecard(serializedData: String): CourseScorecardViewModelController =
        CourseScorecardViewModelController(
            i18N = i18N,
            facilityDetailsUseCase = facilityDetailsUseCase,
            userPreferenceUseCase = userPreferenceUseCase,
            numberFormatter = NumberFormatter(1),
            courseScorecardNavigationData =
                jsonParser.decodeFromString(
                    CourseScorecardNavigationData.serializer(),
                    serializedData,
                ),
            uiQueue = uiQueue,
        )

    // Own-profile tab. UserType.Current goes both to the controller and to
    // useCaseFactory.profileUseCase, so the two are built for the same user type. isMainTab = true
    // is what sets it apart from createMemberProfile.
    override fun createMyProfile(): ProfileViewModelController =
        ProfileViewModelController(
            isMainTab = true,
            userType = UserType.Current,
            i18N = i18N,
            profileUseCase = useCaseFactory.profileUseCase(UserType.Current),
            dialogFactory = dialogFactory,
            viewModelFactory = vmdViewModelFactory,
        )

    // Profile opened through navigation. ProfileNavigationData is decoded first, and its userType
    // then drives both the controller and the profile use case, mirroring what createMyProfile
    // does with UserType.Current.
    override fun createMemberProfile(serializedData: String): ProfileViewModelController {
        // Decoded into a local so that one parse supplies both arguments that need userType.
        val data =
            jsonParser.decodeFromString(
                ProfileNavigationData.serializer(),
                serializedData,
            )
        // Apart from where the user type comes from, isMainTab = false is the only difference from
        // createMyProfile; the dialog and VMD factories are the same shared instances.
        return ProfileViewModelController(
            isMainTab = false,
            userType = data.userType,
            i18N = i18N,
            profileUseCase = useCaseFactory.profileUseCase(data.userType),
            dialogFactory = dialogFactory,
            viewModelFactory = vmdViewModelFactory,
        )
    }

    // Edit profile takes the permission service and the shared dialog factory alongside the VMD
    // factory and uiQueue, but no use cases directly.
    override fun createEditProfile(): EditProfileViewModelController =
        EditProfileViewModelController(
            i18N = i18N,
            permissionService = permissionService,
            dialogFactory = dialogFactory,
            uiQueue = uiQueue,
            viewModelFactory = vmdViewModelFactory,
        )

    // User agreement needs only i18N and the shared VMD factory.
    override fun createUserAgreement(): UserAgreementViewModelController =
        UserAgreementViewModelController(
            i18N = i18N,
            viewModelFactory = vmdViewModelFactory,
        )

    // The scope is built inline with the same Main.immediate plus SupervisorJob context that
    // createCoroutineScope returns, so this controller's scope behaves like those of the other
    // scoped controllers.
    override fun createGolferSearch(): GolferListSearchViewModelController =
        GolferListSearchViewModelController(
            viewModelScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()),
            viewModelFactory = vmdViewModelFactory,
        )

    // Add golfer decodes AddGolferNavigationData and gets a new scope. The factory keeps no handle
    // on that scope, so cancelling it is left to the controller or whoever holds the controller.
    override fun createAddGolfer(serializedData: String): AddGolferViewModelController =
        AddGolferViewModelController(
            navigationData =
                jsonParser.decodeFromString(
                    AddGolferNavigationData.serializer(),
                    serializedData,
                ),
            viewModelFactory = vmdViewModelFactory,
            viewModelScope = createCoroutineScope(),
        )

    // Golfer list handicap takes no input and no scope, only the shared VMD factory.
    override fun createGolferListHandicap(): GolferListHandicapViewModelController =
        GolferListHandicapViewModelController(
            viewModelFactory = vmdViewModelFactory,
        )

    // Start round combines its decoded StartRoundNavigationData with the VMD factory and a fresh
    // scope; it is not given uiQueue or i18N directly.
    override fun createStartRound(serializedData: String): StartRoundViewModelController =
        StartRoundViewModelController(
            navigationData =
                jsonParser.decodeFromString(
                    StartRoundNavigationData.serializer(),
                    serializedData,
                ),
            viewModelFactory = vmdViewModelFactory,
            viewModelScope = createCoroutineScope(),
        )

    // Regular hole-by-hole entry. Only showNoGPSWarning is read from the decoded data, so other
    // fields of HoleByHoleNavigationData, if any, are not forwarded. The use case is requested
    // with false, while createEditHoleByHole passes true.
    override fun createHoleByHole(serializedData: String): HoleByHoleViewModelController {
        // Held in a local because only one of its fields is passed on.
        val navigationData =
            jsonParser.decodeFromString(
                HoleByHoleNavigationData.serializer(),
                serializedData,
            )
        // Same controller type that createEditHoleByHole builds. advancedStatsSettingsUseCase is
        // the injected instance also given to the enter-score screen.
        return HoleByHoleViewModelController(
            showNoGPSWarning = navigationData.showNoGPSWarning,
            i18N = i18N,
            advancedStatsSettingsUseCase = advancedStatsSettingsUseCase,
            holeByHoleUseCase = useCaseFactory.holeByHoleScoreUseCase(false),
            uiQueue = uiQueue,
        )
    }

    // Edit variant with no input: showNoGPSWarning is fixed to false and the use case is requested
    // with true. For example, createHoleByHole given data whose showNoGPSWarning is true yields a
    // controller that differs from this one in both that flag and the use-case argument.
    override fun createEditHoleByHole(): HoleByHoleViewModelController =
        HoleByHoleViewModelController(
            showNoGPSWarning = false,
            i18N = i18N,
            advancedStatsSettingsUseCase = advancedStatsSettingsUseCase,
            holeByHoleUseCase = useCaseFactory.holeByHoleScoreUseCase(true),
            uiQueue = uiQueue,
        )

    // Per-hole score entry. It decodes its own navigation data and requests the use case with
    // false, matching createHoleByHole rather than the edit variant, and it shares
    // advancedStatsSettingsUseCase with both hole-by-hole controllers.
    override fun createHoleByHoleEnterScore(serializedData: String): HoleByHoleEnterScoreViewModelController =
        HoleByHoleEnterScoreViewModelController(
            i18N = i18N,
            navigationData =
                jsonParser.decodeFromString(
                    HoleByHoleEnterScoreNavigationData.serializer(),
                    serializedData,
                ),
            advancedStatsSettingsUseCase = advancedStatsSettingsUseCase,
            holeByHoleScoreUseCase = useCaseFactory.holeByHoleScoreUseCase(false),
            uiQueue = uiQueue,
        )

    // Report map error takes the decoded ReportMapNavigationData plus the injected
    // reportMapErrorUseCase, which no other controller here receives.
    override fun createReportMapError(serializedData: String): ReportMapErrorViewModelController =
        ReportMapErrorViewModelController(
            navigationData =
                jsonParser.decodeFromString(
                    ReportMapNavigationData.serializer(),
                    serializedData,
                ),
            reportMapErrorUseCase = reportMapErrorUseCase,
            i18N = i18N,
            uiQueue = uiQueue,
        )

    // Round summary has one of the widest argument sets: both shared dialog and bottom-sheet
    // factories, the permission service and the feature flags. The health stats use case is
    // requested from useCaseFactory on each call, and roundSummaryUseCase is used only here.
    override fun createRoundSummary(): RoundSummaryViewModelController =
        RoundSummaryViewModelController(
            i18N = i18N,
            dialogFactory = dialogFactory,
            permissionService = permissionService,
            memberProfileUseCase = memberProfileUseCase,
            roundSummaryUseCase = roundSummaryUseCase,
            healthStatsUseCase = useCaseFactory.healthStatsUseCase(),
            applicationUseCase = applicationUseCase,
            uiQueue = uiQueue,
            bottomSheetFactory = bottomSheetFactory,
            featureFlags = featureFlags,
        )

    // Course search for starting a round uses NumberFormatter(0), like the courses tab.
    // courseSearchUseCase goes only to this controller.
    override fun createStartRoundCourseSearch(): StartRoundCourseSearchViewModelController =
        StartRoundCourseSearchViewModelController(
            i18N = i18N,
            courseSearchUseCase = courseSearchUseCase,
            numberFormatter = NumberFormatter(0),
            uiQueue = uiQueue,
        )

    // Score creation has the longest argument list here. fileManager is shared with post creation.
    // The createScore, createScoreInput and healthStats use cases are each requested from
    // useCaseFactory on this call, and the createScoreInput one is also requested by the
    // edit-score screen and both score-input screens.
    override fun createScore(serializedData: String): CreateScoreViewModelController =
        CreateScoreViewModelController(
            navigationData =
                jsonParser.decodeFromString(
                    CreateScoreNavigationData.serializer(),
                    serializedData,
                ),
            i18N = i18N,
            dialogFactory = dialogFactory,
            permissionService = permissionService,
            courseDetailsUseCase = courseDetailsUseCase,
            fileManager = fileManager,
            createScoreUseCase = useCaseFactory.createScoreUseCase(),
            createScoreInputUseCase = useCaseFactory.createScoreInputUseCase(),
            locationPermissionUseCase = locationPermissionUseCase,
            memberProfileUseCase = memberProfileUseCase,
            applicationUseCase = applicationUseCase,
            healthStatsUseCase = useCaseFactory.healthStatsUseCase(),
            numberFormatter = NumberFormatter(1),
            uiQueue = uiQueue,
            bottomSheetFactory = bottomSheetFactory,
        )

    // Mirrors createScore but takes no navigation data, fileManager or locationPermissionUseCase,
    // and gets editScoreUseCase where createScore gets createScoreUseCase.
    override fun editScore(): EditScoreViewModelController =
        EditScoreViewModelController(
            i18N = i18N,
            dialogFactory = dialogFactory,
            permissionService = permissionService,
            courseDetailsUseCase = courseDetailsUseCase,
            editScoreUseCase = useCaseFactory.editScoreUseCase(),
            memberProfileUseCase = memberProfileUseCase,
            applicationUseCase = applicationUseCase,
            healthStatsUseCase = useCaseFactory.healthStatsUseCase(),
            createScoreInputUseCase = useCaseFactory.createScoreInputUseCase(),
            numberFormatter = NumberFormatter(1),
            uiQueue = uiQueue,
            bottomSheetFactory = bottomSheetFactory,
        )

    // The argument is passed straight through as the username with no JSON decoding, unlike most
    // string parameters in this class. A caller that JSON-encoded it would deliver the quote
    // characters as part of the username: the input "\"abc\"" arrives as five characters, not
    // three.
    override fun resetPasswordStep1(serializedData: String): ResetPasswordStep1ViewModelController =
        ResetPasswordStep1ViewModelController(
            username = serializedData,
            i18N = i18N,
            resetPasswordUseCase = resetPasswordUseCase,
            uiQueue = uiQueue,
        )

    // Step 2 also takes the raw string as the username and, unlike step 1, is handed the parser as
    // well.
    override fun resetPasswordStep2(serializedData: String): ResetPasswordStep2ViewModelController =
        ResetPasswordStep2ViewModelController(
            username = serializedData,
            i18N = i18N,
            resetPasswordUseCase = resetPasswordUseCase,
            uiQueue = uiQueue,
            jsonParser = jsonParser,
        )

    // Step 3 switches to decoded input of type AuthenticateMemberData. All three reset steps share
    // resetPasswordUseCase, which the change-password dialog also uses.
    override fun resetPasswordStep3(serializedData: String): ResetPasswordStep3ViewModelController =
        ResetPasswordStep3ViewModelController(
            authenticateMemberData =
                jsonParser.decodeFromString(
                    AuthenticateMemberData.serializer(),
                    serializedData,
                ),
            i18N = i18N,
            resetPasswordUseCase = resetPasswordUseCase,
            uiQueue = uiQueue,
        )

    // Reset username takes no input and uses the injected resetUsernameUseCase, which only this
    // controller receives.
    override fun resetUsername(): ResetUsernameViewModelController =
        ResetUsernameViewModelController(
            i18N = i18N,
            resetUsernameUseCase = resetUsernameUseCase,
            uiQueue = uiQueue,
        )

    // The splashscreen gets only i18N and uiQueue.
    override fun createSplashscreen(): SplashscreenViewModelController =
        SplashscreenViewModelController(
            i18N = i18N,
            uiQueue = uiQueue,
        )

    // Adding a golfer manually decodes StartRoundAddPlayerManuallyNavigationData and gets a fresh
    // scope along with the shared VMD factory.
    override fun createAddGolferManually(serializedData: String): AddGolferManuallyViewModelController =
        AddGolferManuallyViewModelController(
            navigationData =
                jsonParser.decodeFromString(
                    StartRoundAddPlayerManuallyNavigationData.serializer(),
                    serializedData,
                ),
            viewModelFactory = vmdViewModelFactory,
            viewModelScope = createCoroutineScope(),
        )

    // The player details sheet decodes StartRoundSelectTeeNavigationData, the same type the tee
    // selection sheet decodes, so a string valid for one method is valid for the other.
    override fun createPlayerDetailsBottomSheet(serializedData: String): PlayerDetailsBottomSheetViewModelController =
        PlayerDetailsBottomSheetViewModelController(
            navigationData =
                jsonParser.decodeFromString(
                    StartRoundSelectTeeNavigationData.serializer(),
                    serializedData,
                ),
            viewModelFactory = vmdViewModelFactory,
            viewModelScope = createCoroutineScope(),
        )

    // Same argument set as the player details sheet. Each call creates a separate scope, so the
    // two sheets never share one.
    override fun createTeeSelectionBottomSheet(serializedData: String): TeeSelectionBottomSheetViewModelController =
        TeeSelectionBottomSheetViewModelController(
            navigationData =
                jsonParser.decodeFromString(
                    StartRoundSelectTeeNavigationData.serializer(),
                    serializedData,
                ),
            viewModelFactory = vmdViewModelFactory,
            viewModelScope = createCoroutineScope(),
        )

    // Account information shares memberProfileUseCase with many other controllers.
    // updateMemberUseCase goes only to this one.
    override fun createAccountInformation(): AccountInformationViewModelController =
        AccountInformationViewModelController(
            i18N = i18N,
            memberProfileUseCase = memberProfileUseCase,
            updateMemberUseCase = updateMemberUseCase,
            uiQueue = uiQueue,
        )

    // The change-password dialog reuses the same resetPasswordUseCase instance as the three
    // reset-password steps.
    override fun createChangePasswordDialog(): ChangePasswordDialogViewModelController =
        ChangePasswordDialogViewModelController(
            i18N = i18N,
            resetPasswordUseCase = resetPasswordUseCase,
            uiQueue = uiQueue,
        )

    // deleteMemberUseCase goes only to this controller. The logout instance, passed under the name
    // logoutUseCaseImpl, is the same one the More tab receives.
    override fun createDeleteAccount(): DeleteAccountViewModelController =
        DeleteAccountViewModelController(
            i18N = i18N,
            deleteMemberUseCase = deleteMemberUseCase,
            logoutUseCaseImpl = logoutUseCase,
            uiQueue = uiQueue,
        )

    // Scorecard takes its decoded ScorecardNavigationData and the shared VMD factory, with no
    // scope.
    override fun createScorecard(serializedData: String): ScorecardViewModelController =
        ScorecardViewModelController(
            viewModelFactory = vmdViewModelFactory,
            navigationData =
                jsonParser.decodeFromString(
                    ScorecardNavigationData.serializer(),
                    serializedData,
                ),
        )

    // Score summary is the only controller here given achievementContentFactory and the
    // likes-and-comments use case; the latter is requested from useCaseFactory at call time.
    override fun createScoreSummary(): ScoreSummaryViewModelController =
        ScoreSummaryViewModelController(
            i18N = i18N,
            dialogFactory = dialogFactory,
            permissionService = permissionService,
            healthStatsUseCase = useCaseFactory.healthStatsUseCase(),
            scoreSummaryUseCase = scoreSummaryUseCase,
            scoreSummaryLikesCommentsUseCase = useCaseFactory.scoreSummaryLikesCommentsUseCase(),
            memberProfileUseCase = memberProfileUseCase,
            uiQueue = uiQueue,
            bottomSheetFactory = bottomSheetFactory,
            achievementContentFactory = achievementContentFactory,
            featureFlags = featureFlags,
        )

    // Edit score summary shares scoreSummaryUseCase with createScoreSummary and adds
    // editScoreSummaryUseCase. It does not get the achievement factory or the likes-and-comments
    // use case.
    override fun createEditScoreSummary(): EditScoreSummaryViewModelController =
        EditScoreSummaryViewModelController(
            i18N = i18N,
            dialogFactory = dialogFactory,
            permissionService = permissionService,
            memberProfileUseCase = memberProfileUseCase,
            healthStatsUseCase = useCaseFactory.healthStatsUseCase(),
            scoreSummaryUseCase = scoreSummaryUseCase,
            editScoreSummaryUseCase = editScoreSummaryUseCase,
            uiQueue = uiQueue,
            bottomSheetFactory = bottomSheetFactory,
            featureFlags = featureFlags,
        )

    // Followings list takes its decoded navigation data and the shared VMD factory.
    override fun createFollowings(serializedData: String): GolferListFollowingsViewModelController =
        GolferListFollowingsViewModelController(
            viewModelFactory = vmdViewModelFactory,
            navigationData =
                jsonParser.decodeFromString(
                    GolferListFollowingsNavigationData.serializer(),
                    serializedData,
                ),
        )

    // The handicap calculator takes no input and uses courseHandicapCalculatorUseCase, which is
    // separate from the courseHandicapUseCase passed to createCourseHandicap.
    override fun createCourseHandicapCalculator(): CourseHandicapCalculatorViewModelController =
        CourseHandicapCalculatorViewModelController(
            i18N = i18N,
            courseHandicapCalculatorUseCase = courseHandicapCalculatorUseCase,
            uiQueue = uiQueue,
        )

    // Course handicap decodes CourseHandicapNavigationData and also gets memberProfileUseCase next
    // to its own course handicap use case.
    override fun createCourseHandicap(serializedData: String): CourseHandicapViewModelController =
        CourseHandicapViewModelController(
            i18N = i18N,
            courseHandicapUseCase = courseHandicapUseCase,
            memberProfileUseCase = memberProfileUseCase,
            navigationData =
                jsonParser.decodeFromString(
                    CourseHandicapNavigationData.serializer(),
                    serializedData,
                ),
            uiQueue = uiQueue,
        )

    // The membership card is the only controller here given dateFormatterFactory and
    // memberScoreHistoryUseCase.
    override fun createMembershipCard(): MembershipCardViewModelController =
        MembershipCardViewModelController(
            i18N = i18N,
            dateFormatterFactory = dateFormatterFactory,
            memberProfileUseCase = memberProfileUseCase,
            memberScoreHistoryUseCase = memberScoreHistoryUseCase,
            uiQueue = uiQueue,
        )

    // The string is decoded as a UserType itself, not as a wrapper navigation type, so callers
    // must encode the UserType value directly.
    override fun createMemberHandicapHistory(serializedData: String): MemberHandicapHistoryViewModelController =
        MemberHandicapHistoryViewModelController(
            i18N = i18N,
            memberHandicapHistoryUseCase = memberHandicapHistoryUseCase,
            userType =
                jsonParser.decodeFromString(
                    UserType.serializer(),
                    serializedData,
                ),
            uiQueue = uiQueue,
        )

    // The game selector is the only controller here given membershipUseCase.
    override fun createGameSelector(): GameSelectorViewModelController =
        GameSelectorViewModelController(
            i18N = i18N,
            memberProfileUseCase = memberProfileUseCase,
            membershipUseCase = membershipUseCase,
            uiQueue = uiQueue,
        )

    // Game rules needs only i18N and uiQueue.
    override fun createGamesRules(): GamesRulesViewModelController =
        GamesRulesViewModelController(
            i18N = i18N,
            uiQueue = uiQueue,
        )

    // Match play setup decodes GameSetupNavigationData, the same type as skins setup. Both receive
    // the same injected createHoleByHoleScoreUseCase and gameSetupUseCase instances, and only
    // match play also gets startRoundTeeUseCase.
    override fun createMatchPlaySetup(serializedData: String): MatchPlaySetupViewModelController =
        MatchPlaySetupViewModelController(
            i18N = i18N,
            uiQueue = uiQueue,
            createHoleByHoleScoreUseCase = createHoleByHoleScoreUseCase,
            matchPlaySetupUseCase = matchPlaySetupUseCase,
            gameSetupUseCase = gameSetupUseCase,
            startRoundTeeUseCase = startRoundTeeUseCase,
            navigationData =
                jsonParser.decodeFromString(
                    GameSetupNavigationData.serializer(),
                    serializedData,
                ),
        )

    // Skins setup takes the same navigation type and shared use-case instances as match play, plus
    // its own skinsSetupUseCase.
    override fun createSkinsGameSetup(serializedData: String): SkinsGameSetupViewModelController =
        SkinsGameSetupViewModelController(
            i18N = i18N,
            skinsSetupUseCase = skinsSetupUseCase,
            createHoleByHoleScoreUseCase = createHoleByHoleScoreUseCase,
            gameSetupUseCase = gameSetupUseCase,
            navigationData =
                jsonParser.decodeFromString(
                    GameSetupNavigationData.serializer(),
                    serializedData,
                ),
            uiQueue = uiQueue,
        )

    // The input is decoded as a CompetitionType directly. Besides that value, the controller gets
    // only uiQueue, with no i18N.
    override fun createTicketmaster(serializedData: String): TicketmasterViewModelController =
        TicketmasterViewModelController(
            competitionType =
                jsonParser.decodeFromString(
                    CompetitionType.serializer(),
                    serializedData,
                ),
            uiQueue = uiQueue,
        )

    // Decodes CompetitionNavigationData, then builds the controller from it and the VMD factory.
    override fun createCompetitionRoot(serializedData: String): CompetitionRootViewModelController {
        // Decoding runs before the constructor call, so malformed input throws before a controller
        // exists.
        val data =
            jsonParser.decodeFromString(
                CompetitionNavigationData.serializer(),
                serializedData,
            )
        // Only the decoded data and the shared VMD factory are passed; no scope or uiQueue.
        return CompetitionRootViewModelController(
            navigationData = data,
            viewModelFactory = vmdViewModelFactory,
        )
    }

    // The kiosk root is the only controller here handed useCaseFactory itself, in addition to the
    // kiosk settings and inactivity use cases requested from that factory on this call.
    override fun createKioskRoot(): KioskRootViewModelController =
        KioskRootViewModelController(
            viewModelFactory = vmdViewModelFactory,
            kioskSettingsUseCase = useCaseFactory.kioskSettingsUseCase(),
            kioskInactivityUseCase = useCaseFactory.kioskInactivityUseCase(),
            useCaseFactory = useCaseFactory,
        )

    // Round socials takes the shared dialog factory, the permission service, its decoded
    // RoundSocialsNavigationData and a fresh scope.
    override fun createRoundSocials(serializedData: String): RoundSocialsViewModelController {
        // Built in a block body, with the same effect as the expression-bodied methods around it.
        return RoundSocialsViewModelController(
            viewModelFactory = vmdViewModelFactory,
            dialogFactory = dialogFactory,
            permissionService = permissionService,
            navigationData =
                jsonParser.decodeFromString(
                    RoundSocialsNavigationData.serializer(),
                    serializedData,
                ),
            viewModelScope = createCoroutineScope(),
        )
    }

    // Like list receives the shared VMD factory under the parameter name vmdViewModelFactory, not
    // viewModelFactory as elsewhere.
    override fun createLikeList(serializedData: String): LikeListViewModelController {
        // Its data comes from LikeListNavigationData, which is decoded inline as an argument.
        return LikeListViewModelController(
            vmdViewModelFactory = vmdViewModelFactory,
            navigationData =
                jsonParser.decodeFromString(
                    LikeListNavigationData.serializer(),
                    serializedData,
                ),
        )
    }

    // This bottom sheet is built from decoded data alone, with no i18N or factory, and is separate
    // from the bottomSheetFactory helper shared by the score screens.
    override fun createBottomSheet(serializedData: String): BottomSheetViewModelController =
        BottomSheetViewModelController(
            navigationData =
                jsonParser.decodeFromString(
                    BottomSheetNavigationData.serializer(),
                    serializedData,
                ),
        )

    // Round submit progress takes its decoded navigation data and the shared VMD factory.
    override fun createRoundSubmitProgress(serializedData: String): RoundSubmitProgressViewModelController =
        RoundSubmitProgressViewModelController(
            navigationData =
                jsonParser.decodeFromString(
                    RoundSubmitProgressNavigationData.serializer(),
                    serializedData,
                ),
            viewModelFactory = vmdViewModelFactory,
        )

    // Post creation shares fileManager with score creation and also takes the dialog factory and
    // permission service; it needs no input.
    override fun createPost(): CreatePostViewModelController =
        CreatePostViewModelController(
            viewModelFactory = vmdViewModelFactory,
            i18N = i18N,
            dialogFactory = dialogFactory,
            permissionService = permissionService,
            fileManager = fileManager,
        )

    // Membership benefits needs only the shared VMD factory.
    override fun createMembershipBenefits(): MembershipBenefitsViewModelController =
        MembershipBenefitsViewModelController(
            viewModelFactory = vmdViewModelFactory,
        )

    // Sharing a post score decodes SharePostScoreNavigationData and pairs it with the shared VMD
    // factory.
    override fun createSharePostScore(serializedData: String): SharePostScoreViewModelController {
        // Nothing else is passed, so any other dependency has to come through the VMD factory.
        return SharePostScoreViewModelController(
            viewModelFactory = vmdViewModelFactory,
            navigationData =
                jsonParser.decodeFromString(
                    SharePostScoreNavigationData.serializer(),
                    serializedData,
                ),
        )
    }

    // The total-input screen requests createScoreInputUseCase from useCaseFactory on each call
    // and, unlike the score creation screen, gets no uiQueue.
    override fun createScoreInputTotal(serializedData: String): CreateScoreTotalInputViewModelController {
        // The argument set is i18N, the decoded data and the use case.
        return CreateScoreTotalInputViewModelController(
            navigationData =
                jsonParser.decodeFromString(
                    CreateScoreTotalInputNavigationData.serializer(),
                    serializedData,
                ),
            i18N = i18N,
            createScoreInputUseCase = useCaseFactory.createScoreInputUseCase(),
        )
    }

    // The hole-by-hole input screen has the same shape as the total-input screen, differing only
    // in its navigation data type.
    override fun createScoreInputHoleByHole(serializedData: String): CreateScoreHoleByHoleInputViewModelController {
        // Uses the same useCaseFactory call as the total-input and score screens.
        return CreateScoreHoleByHoleInputViewModelController(
            navigationData =
                jsonParser.decodeFromString(
                    CreateScoreHoleByHoleInputNavigationData.serializer(),
                    serializedData,
                ),
            i18N = i18N,
            createScoreInputUseCase = useCaseFactory.createScoreInputUseCase(),
        )
    }

    // Sending a scorecard needs no input, only the shared VMD factory and a new scope.
    override fun createSendScorecard(): SendScorecardViewModelController {
        // Each call gets its own scope, so two send controllers never share coroutines.
        return SendScorecardViewModelController(viewModelFactory = vmdViewModelFactory, viewModelScope = createCoroutineScope())
    }

    // Receiving a scorecard gets the VMD factory and a new scope. The tab bar separately obtains a
    // receive-scorecard use case from useCaseFactory.
    override fun createReceiveScorecard(): ReceiveScorecardViewModelController {
        // Same construction as the send controller, with a separate scope.
        return ReceiveScorecardViewModelController(viewModelFactory = vmdViewModelFactory, viewModelScope = createCoroutineScope())
    }

    // Each call returns a new, independent scope. Dispatchers.Main.immediate runs work at once
    // when already on the main thread instead of dispatching again, and using it throws
    // IllegalStateException when no main dispatcher is available. The factory keeps no reference
    // to the scope, so only the receiving controller can cancel it.
    private fun createCoroutineScope(): CoroutineScope {
        // SupervisorJob keeps a failing child coroutine from cancelling the other children of this
        // scope; the plus operator combines it with the dispatcher into one context.
        return CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    }
}
