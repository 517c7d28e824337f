/*
 * Builds the use case objects the app asks for and wires each one to repositories, APIs and
 * helpers that it receives once through the constructor. Every method except locationService()
 * constructs a new instance on each call. The dependencies passed in are the same references for
 * the whole life of the factory, so every use case built here shares the same repository
 * instances. Some methods call sibling methods to build nested use cases, so a single call can
 * create a whole tree, as homeFeedUseCase() does. Nothing is cached, and no call order is
 * required.
 */
package ca.renbedor.app.usecase

import ca.renbedor.app.bootstrap.Bootstrap
import ca.renbedor.app.bootstrap.DeviceInformation
import ca.renbedor.app.bootstrap.FeatureFlags
import ca.renbedor.app.helper.formatter.DateFormatterFactory
import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.http.RenbeDorAnalyticsApi
import ca.renbedor.app.http.GolfNetAdminApi
import ca.renbedor.app.http.GolfNetApi
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.repository.AppConfigRepository
import ca.renbedor.app.repository.CourseFavoritesRepository
import ca.renbedor.app.repository.CourseListRepository
import ca.renbedor.app.repository.CoursePostRepository
import ca.renbedor.app.repository.CourseRepository
import ca.renbedor.app.repository.CreatePostRepository
import ca.renbedor.app.repository.CreateScoreInputRepository
import ca.renbedor.app.repository.DismissedSuggestedGolfersRepository
import ca.renbedor.app.repository.EditMemberScoreHistoryRepository
import ca.renbedor.app.repository.FiltersRepository
import ca.renbedor.app.repository.FriendRepository
import ca.renbedor.app.repository.GolferSearchRepository
import ca.renbedor.app.repository.HallOfFameRepository
import ca.renbedor.app.repository.HealthStatsRepository
import ca.renbedor.app.repository.HoleByHoleScoreRepository
import ca.renbedor.app.repository.HomeFeedRepository
import ca.renbedor.app.repository.IGolfRepository
import ca.renbedor.app.repository.KioskSettingsRepository
import ca.renbedor.app.repository.LikeRepository
import ca.renbedor.app.repository.LocaleRepository
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.RoundCountRepository
import ca.renbedor.app.repository.ScoreHistoryRepository
import ca.renbedor.app.repository.ScoreRepository
import ca.renbedor.app.repository.ScoreStatisticsSummaryRepository
import ca.renbedor.app.repository.SettingsRepository
import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.repository.SocialScoreRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.repository.UserPreferenceRepository
import ca.renbedor.app.repository.competition.CompetitionFavoritesPlayerRepository
import ca.renbedor.app.repository.competition.CompetitionOnboardingRepository
import ca.renbedor.app.repository.competition.CompetitionRepository
import ca.renbedor.app.service.location.LocationService
import ca.renbedor.app.usecase.ads.AdsCustomTargetingUseCaseImpl
import ca.renbedor.app.usecase.agreement.UserAgreementUseCaseImpl
import ca.renbedor.app.usecase.competition.CompetitionHomeHeaderUseCase
import ca.renbedor.app.usecase.competition.impl.CompetitionCourseDetailsUseCaseImpl
import ca.renbedor.app.usecase.competition.impl.CompetitionHoleDetailsUseCaseImpl
import ca.renbedor.app.usecase.competition.impl.CompetitionHomeHeaderUseCaseImpl
import ca.renbedor.app.usecase.competition.impl.CompetitionHomeTilesUseCaseImpl
import ca.renbedor.app.usecase.competition.impl.CompetitionLeaderboardUseCaseImpl
import ca.renbedor.app.usecase.competition.impl.CompetitionMapFiltersUseCaseImpl
import ca.renbedor.app.usecase.competition.impl.CompetitionMapUseCaseImpl
import ca.renbedor.app.usecase.competition.impl.CompetitionMoreSectionUseCaseImpl
import ca.renbedor.app.usecase.competition.impl.CompetitionOnboardingUseCaseImpl
import ca.renbedor.app.usecase.competition.impl.CompetitionPlayerDetailsUseCaseImpl
import ca.renbedor.app.usecase.competition.impl.CompetitionTeeTimesUseCaseImpl
import ca.renbedor.app.usecase.course.details.CourseDetailsUseCaseImpl
import ca.renbedor.app.usecase.createaccount.CreateAccountUseCaseImpl
import ca.renbedor.app.usecase.createpost.CreatePostUseCaseImpl
import ca.renbedor.app.usecase.device.DeviceInformationUseCaseImpl
import ca.renbedor.app.usecase.followings.FollowingsUseCaseImpl
import ca.renbedor.app.usecase.friend.FriendActionsUseCaseImpl
import ca.renbedor.app.usecase.halloffame.HallOfFameUseCaseImpl
import ca.renbedor.app.usecase.healthstats.HealthStatsUseCaseImpl
import ca.renbedor.app.usecase.healthstats.QueryHealthStatsUseCaseImpl
import ca.renbedor.app.usecase.homefeed.HomeFeedUseCaseImpl
import ca.renbedor.app.usecase.homefeed.competition.HomeCompetitionTilesUseCaseImpl
import ca.renbedor.app.usecase.homefeed.coursepromo.HomeCoursePromotionTileUseCaseImpl
import ca.renbedor.app.usecase.homefeed.nearestcourse.HomeNearestCourseTileUseCaseImpl
import ca.renbedor.app.usecase.kiosk.KioskInactivityUseCaseImpl
import ca.renbedor.app.usecase.kiosk.KioskInfoUseCaseImpl
import ca.renbedor.app.usecase.kiosk.KioskSettingsSecretGestureUseCaseImpl
import ca.renbedor.app.usecase.kiosk.KioskSettingsUseCaseImpl
import ca.renbedor.app.usecase.likelist.LikeListUseCaseImpl
import ca.renbedor.app.usecase.locale.LocaleUseCaseImpl
import ca.renbedor.app.usecase.location.LocationPermissionUseCaseImpl
import ca.renbedor.app.usecase.logout.LogoutUseCaseImpl
import ca.renbedor.app.usecase.member.MemberProfileUseCaseImpl
import ca.renbedor.app.usecase.member.MembershipUseCaseImpl
import ca.renbedor.app.usecase.more.MoreUseCaseImpl
import ca.renbedor.app.usecase.profile.EditProfileUseCaseImpl
import ca.renbedor.app.usecase.profile.ProfileUseCaseImpl
import ca.renbedor.app.usecase.profile.scoreHistory.ScoreHistoryUseCaseImpl
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.usecase.profile.statisticsSummary.StatisticsSummaryUseCase
import ca.renbedor.app.usecase.profile.statisticsSummary.StatisticsSummaryUseCaseImpl
import ca.renbedor.app.usecase.roundSocials.RoundSocialsUseCaseImpl
import ca.renbedor.app.usecase.roundsubmitprogress.RoundSubmitProgressUseCaseImpl
import ca.renbedor.app.usecase.score.card.ScorecardUseCaseImpl
import ca.renbedor.app.usecase.score.createscore.CreateScoreUseCaseImpl
import ca.renbedor.app.usecase.score.editingscore.EditScoreUseCaseImpl
import ca.renbedor.app.usecase.score.editingscore.StartEditingScoreUseCaseImpl
import ca.renbedor.app.usecase.score.holebyhole.CreateHoleByHoleScoreUseCaseImpl
import ca.renbedor.app.usecase.score.holebyhole.HoleByHoleScoreUseCaseImpl
import ca.renbedor.app.usecase.score.holebyhole.StartRoundTeeUseCaseImpl
import ca.renbedor.app.usecase.score.input.CreateScoreInputUseCaseImpl
import ca.renbedor.app.usecase.score.send.ReceiveScorecardUseCaseImpl
import ca.renbedor.app.usecase.score.send.SendScorecardUseCaseImpl
import ca.renbedor.app.usecase.score.sharescore.SharePostScoreUseCaseImpl
import ca.renbedor.app.usecase.score.summary.scoresummary.ScoreSummaryLikesCommentsUseCaseImpl
import ca.renbedor.app.usecase.search.GolferSearchUseCaseImpl
import ca.renbedor.app.usecase.settings.SettingsUseCaseImpl
import ca.renbedor.app.usecase.suggestedgolfers.DismissedSuggestedGolfersUseCaseImpl
import ca.renbedor.app.usecase.watch.WatchUseCaseImpl
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressNavigationData

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher

import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json

/**
 * The constructor parameters are the class's only fields, and none of them is reassigned. Every
 * use case is built with named arguments, so renaming a parameter in an Impl constructor fails to
 * compile here instead of silently passing the wrong dependency. A method with no declared return
 * type exposes the concrete Impl class to code holding UseCaseFactoryImpl directly. Code going
 * through UseCaseFactory sees the type that interface declares.
 */
class UseCaseFactoryImpl(
    private val i18N: I18N,
    private val localeRepository: LocaleRepository,
    private val competitionRepository: CompetitionRepository,
    private val onboardingRepository: CompetitionOnboardingRepository,
    private val competitionFavoritesPlayerRepository: CompetitionFavoritesPlayerRepository,
    private val locationService: LocationService,
    private val holeByHoleScoreRepository: HoleByHoleScoreRepository,
    private val deviceInformation: DeviceInformation,
    private val tokenRepository: TokenRepository,
    private val editMemberScoreHistoryRepository: EditMemberScoreHistoryRepository,
    private val dateFormatterFactory: DateFormatterFactory,
    private val kioskSettingsRepository: KioskSettingsRepository,
    private val memberRepository: MemberRepository,
    private val scoreHistoryRepository: ScoreHistoryRepository,
    private val filtersRepository: FiltersRepository,
    private val scoreStatisticsSummaryRepository: ScoreStatisticsSummaryRepository,
    private val roundCountRepository: RoundCountRepository,
    private val courseListRepository: CourseListRepository,
    private val courseFavoritesRepository: CourseFavoritesRepository,
    private val coursePostRepository: CoursePostRepository,
    private val golfNetApi: GolfNetApi,
    private val golfNetAdminApi: GolfNetAdminApi,
    private val applicationStatePublisher: ApplicationStatePublisher,
    private val bootstrap: Bootstrap,
    private val golferSearchRepository: GolferSearchRepository,
    private val friendRepository: FriendRepository,
    private val dismissedSuggestedGolfersRepository: DismissedSuggestedGolfersRepository,
    private val scoreRepository: ScoreRepository,
    private val courseRepository: CourseRepository,
    private val homeFeedRepository: HomeFeedRepository,
    private val likeRepository: LikeRepository,
    private val socialScoreRepository: SocialScoreRepository,
    private val jsonParser: Json,
    private val renbeDorAnalyticsApi: RenbeDorAnalyticsApi,
    private val createPostRepository: CreatePostRepository,
    private val appConfigRepository: AppConfigRepository,
    private val healthStatsRepository: HealthStatsRepository,
    private val createScoreInputRepository: CreateScoreInputRepository,
    private val userPreferenceRepository: UserPreferenceRepository,
    private val iGolfRepository: IGolfRepository,
    private val settingsRepository: SettingsRepository,
    private val hallOfFameRepository: HallOfFameRepository,
    private val featureFlags: FeatureFlags,
) : UseCaseFactory {

    // Each call creates a new LocaleUseCaseImpl. The other methods call this one instead of
    // sharing a single instance, so every use case gets its own locale use case, all backed by the
    // one localeRepository.
    override fun localeUseCase(): LocaleUseCaseImpl = LocaleUseCaseImpl(localeRepository)

    // The declared return type is the CompetitionHomeHeaderUseCase interface, so even callers
    // holding this class never see the Impl type. competitionId is passed through unchanged, so
    // each id gives an independent instance bound to that id.
    override fun competitionHomeHeaderUseCase(competitionId: Int): CompetitionHomeHeaderUseCase = CompetitionHomeHeaderUseCaseImpl(
        i18N = i18N,
        competitionId = competitionId,
        localeUseCase = localeUseCase(),
        competitionRepository = competitionRepository,
        tokenRepository = tokenRepository,
    )

    // The shared competitionFavoritesPlayerRepository is handed in here. The player details,
    // leaderboard and tee times use cases built below read favourite players through that same
    // instance.
    override fun competitionHomeTilesUseCase(competitionId: Int, competitionType: CompetitionType) =
        CompetitionHomeTilesUseCaseImpl(
            competitionId = competitionId,
            competitionType = competitionType,
            localeUseCase = localeUseCase(),
            competitionRepository = competitionRepository,
            competitionFavoritesPlayerRepository = competitionFavoritesPlayerRepository,
            i18n = i18N,
        )

    // The map filters get competitionId, i18N and locale, but unlike competitionMapUseCase below
    // they get no competitionType, token repository or location service.
    override fun competitionMapFilters(competitionId: Int) = CompetitionMapFiltersUseCaseImpl(
        competitionId = competitionId,
        i18N = i18N,
        localeUseCase = localeUseCase(),
        competitionRepository = competitionRepository,
    )

    // This one takes no competition id. Every instance is backed by the same onboardingRepository,
    // whichever competition the caller is showing.
    override fun competitionOnboardingUseCase() = CompetitionOnboardingUseCaseImpl(
        onboardingRepository = onboardingRepository,
    )

    // Among the competition use cases built here, only this one receives locationService. The
    // header is the only other one that receives tokenRepository.
    override fun competitionMapUseCase(competitionId: Int, competitionType: CompetitionType) =
        CompetitionMapUseCaseImpl(
            competitionId = competitionId,
            competitionType = competitionType,
            localeUseCase = localeUseCase(),
            competitionRepository = competitionRepository,
            tokenRepository = tokenRepository,
            locationService = locationService,
        )

    // The more section gets i18N and locale support, but no competitionType and no favourites or
    // token repository.
    override fun competitionMoreSectionUseCase(competitionId: Int) = CompetitionMoreSectionUseCaseImpl(
        competitionId = competitionId,
        localeUseCase = localeUseCase(),
        competitionRepository = competitionRepository,
        i18N = i18N,
    )

    // Course details need the competition id and type, but take no i18N, unlike the header, tiles
    // and leaderboard.
    override fun competitionCourseDetailsUseCase(competitionId: Int, competitionType: CompetitionType) =
        CompetitionCourseDetailsUseCaseImpl(
            competitionId = competitionId,
            competitionType = competitionType,
            localeUseCase = localeUseCase(),
            competitionRepository = competitionRepository,
        )

    // holeId and competitionId are both Int and are forwarded in that order. Because the arguments
    // are named, they cannot be swapped inside this method. A caller that passes them positionally
    // in the wrong order would still compile.
    override fun competitionHoleDetailsUseCase(holeId: Int, competitionId: Int, competitionType: CompetitionType) =
        CompetitionHoleDetailsUseCaseImpl(
            holeId = holeId,
            competitionId = competitionId,
            competitionType = competitionType,
            localeUseCase = localeUseCase(),
            competitionRepository = competitionRepository,
        )

    // playerId and competitionId are both Int, so a caller that swaps them still compiles. This
    // use case receives both i18N and the shared favourites repository, so changes to favourites
    // made elsewhere in the competition screens go through the same repository instance.
    override fun competitionPlayerDetailsUseCase(
        playerId: Int,
        competitionId: Int,
        competitionType: CompetitionType
    ) = CompetitionPlayerDetailsUseCaseImpl(
        playerId = playerId,
        competitionId = competitionId,
        competitionType = competitionType,
        i18N = i18N,
        localeUseCase = localeUseCase(),
        competitionRepository = competitionRepository,
        competitionFavoritesPlayerRepository = competitionFavoritesPlayerRepository
    )

    // The shared competitionFavoritesPlayerRepository is passed under the parameter name
    // favoritesPlayerRepository. It is the same object given to the tiles, player details and tee
    // times use cases.
    override fun competitionLeaderboardUseCase(competitionId: Int, competitionType: CompetitionType) =
        CompetitionLeaderboardUseCaseImpl(
            competitionId = competitionId,
            competitionType = competitionType,
            localeUseCase = localeUseCase(),
            competitionRepository = competitionRepository,
            favoritesPlayerRepository = competitionFavoritesPlayerRepository,
            i18N = i18N,
        )

    // This takes the same dependency set as the leaderboard: the favourites repository under the
    // name favoritesPlayerRepository, plus i18N and a new locale use case.
    override fun competitionTeeTimesUseCase(
        competitionId: Int,
        competitionType: CompetitionType,
    ) = CompetitionTeeTimesUseCaseImpl(
        competitionId = competitionId,
        competitionType = competitionType,
        localeUseCase = localeUseCase(),
        competitionRepository = competitionRepository,
        favoritesPlayerRepository = competitionFavoritesPlayerRepository,
        i18N = i18N
    )

    // The permission use case gets the same locationService instance that locationService()
    // returns and that the map, watch and hole-by-hole use cases hold.
    override fun locationPermissionUseCase() = LocationPermissionUseCaseImpl(
        locationService = locationService,
    )

    // This forwards the deviceInformation object given to the factory. No other use case here
    // receives it.
    override fun deviceInformationUseCase() = DeviceInformationUseCaseImpl(
        deviceInformation = deviceInformation
    )

    // A nested hole-by-hole use case is built with isEditing fixed to false, so the watch path
    // never gets an editing-mode instance from this factory. The watch use case also receives
    // holeByHoleScoreRepository and locationService directly, and these are the same instances
    // held by the nested use case.
    override fun watchUseCase() = WatchUseCaseImpl(
        holeByHoleScoreUseCase = holeByHoleScoreUseCase(false),
        holeByHoleScoreRepository = holeByHoleScoreRepository,
        locationService = locationService,
    )

    // isEditing is forwarded unchanged: watchUseCase() passes false, and other callers choose.
    // Each call returns a separate instance over the shared hole score and member score history
    // repositories, so two instances with different flags still act on the same repositories.
    override fun holeByHoleScoreUseCase(isEditing: Boolean) = HoleByHoleScoreUseCaseImpl(
        isEditing = isEditing,
        holeScoreRepository = holeByHoleScoreRepository,
        editMemberScoreHistoryRepository = editMemberScoreHistoryRepository,
        tokenRepository = tokenRepository,
        locationService = locationService,
    )

    // The scorecard combines the hole score repository with the member score history editing
    // repository and the member, social score and course repositories. It also gets
    // dateFormatterFactory, i18N and its own locale use case.
    override fun scorecardUseCase() = ScorecardUseCaseImpl(
        holeScoreRepository = holeByHoleScoreRepository,
        i18N = i18N,
        dateFormatterFactory = dateFormatterFactory,
        editMemberScoreHistoryRepository = editMemberScoreHistoryRepository,
        memberRepository = memberRepository,
        socialScoreRepository = socialScoreRepository,
        courseRepository = courseRepository,
        localeUseCase = localeUseCase(),
        tokenRepository = tokenRepository
    )

    // Sending a scorecard needs only the hole score repository and i18N. No token or member
    // repository is passed in.
    override fun sendScorecardUseCase(): SendScorecardUseCaseImpl = SendScorecardUseCaseImpl(
        holeByHoleScoreRepository = holeByHoleScoreRepository,
        i18N = i18N
    )

    // Each call builds three nested use cases: a locale use case, memberProfileUseCase() and
    // scoreHistoryUseCase(UserType.Current). The score history given to a received scorecard is
    // therefore always built for the current user type, never for another member.
    override fun receiveScorecardUseCase(): ReceiveScorecardUseCaseImpl = ReceiveScorecardUseCaseImpl(
        holeByHoleScoreRepository = holeByHoleScoreRepository,
        dateFormatterFactory = dateFormatterFactory,
        localeUseCase = localeUseCase(),
        memberProfileUseCase = memberProfileUseCase(),
        i18n = i18N,
        scoreHistoryUseCase = scoreHistoryUseCase(UserType.Current)
    )

    // Sharing a score post uses the same four repositories the scorecard uses for member, course,
    // social score and score history editing, but gets no token repository or locale use case.
    override fun sharePostScoreUseCase(): SharePostScoreUseCaseImpl = SharePostScoreUseCaseImpl(
        i18N = i18N,
        editMemberScoreHistoryRepository = editMemberScoreHistoryRepository,
        memberRepository = memberRepository,
        courseRepository = courseRepository,
        socialScoreRepository = socialScoreRepository,
    )

    // All kiosk settings use cases are backed by the one kioskSettingsRepository, so instances
    // from separate calls go through the same repository object.
    override fun kioskSettingsUseCase() = KioskSettingsUseCaseImpl(
        kioskSettingsRepository = kioskSettingsRepository,
    )

    // No dependencies are passed, so any state this use case has lives only inside the returned
    // instance. Each call starts from a fresh one.
    override fun kioskInactivityUseCase() = KioskInactivityUseCaseImpl()

    // Like the inactivity use case, this takes no arguments, so separate calls share nothing
    // through this factory.
    override fun kioskSettingsSecretGestureUseCase() = KioskSettingsSecretGestureUseCaseImpl()

    // kioskId and competitionId are both Int and are forwarded in that order. Only the competition
    // repository and a new locale use case are attached.
    override fun kioskInfoUseCase(kioskId: Int, competitionId: Int): KioskInfoUseCaseImpl =
        KioskInfoUseCaseImpl(
            kioskId = kioskId,
            competitionId = competitionId,
            competitionRepository = competitionRepository,
            localeUseCase = localeUseCase(),
        )

    // userType is forwarded unchanged. homeFeedUseCase() always asks for UserType.Current, while
    // other callers may pass another value.
    override fun profileUseCase(userType: UserType): ProfileUseCaseImpl = ProfileUseCaseImpl(
        memberRepository = memberRepository,
        tokenRepository = tokenRepository,
        friendRepository = friendRepository,
        userType = userType
    )

    // Editing a profile goes through the same memberRepository and tokenRepository instances that
    // the profile, membership and many other use cases use.
    override fun editProfileUseCase(): EditProfileUseCaseImpl = EditProfileUseCaseImpl(
        memberRepository = memberRepository,
        tokenRepository = tokenRepository,
    )

    // Account creation is the only place golfNetAdminApi is used. It takes localeRepository
    // directly rather than a locale use case.
    override fun createAccountUseCase(): CreateAccountUseCaseImpl = CreateAccountUseCaseImpl(
        golfNetAdminApi = golfNetAdminApi,
        tokenRepository = tokenRepository,
        localeRepository = localeRepository,
        memberRepository = memberRepository,
    )

    // Logout is built only on the shared tokenRepository, the same instance most other use cases
    // here read.
    override fun logoutUseCase(): LogoutUseCaseImpl = LogoutUseCaseImpl(tokenRepository)

    // Unlike every other method, this returns the held instance instead of constructing one, so
    // all callers get the same LocationService object. nearestCourseTileUseCase() reads
    // bootstrap.locationService instead of this field.
    override fun locationService(): LocationService = locationService

    // Ad targeting is built from the shared member and token repositories only.
    override fun adsCustomTargetingUseCase(): AdsCustomTargetingUseCaseImpl = AdsCustomTargetingUseCaseImpl(
        memberRepository = memberRepository,
        tokenRepository = tokenRepository
    )

    // Score history gets localeRepository directly and the same filtersRepository instance as the
    // statistics summary and health stats query use cases. userType selects whose history is used.
    override fun scoreHistoryUseCase(userType: UserType): ScoreHistoryUseCaseImpl =
        ScoreHistoryUseCaseImpl(
            i18N = i18N,
            tokenRepository = tokenRepository,
            scoreHistoryRepository = scoreHistoryRepository,
            memberRepository = memberRepository,
            filtersRepository = filtersRepository,
            dateFormatterFactory = dateFormatterFactory,
            userType = userType,
            localeRepository = localeRepository,
        )

    // The declared return type is the StatisticsSummaryUseCase interface. Each call constructs its
    // own NumberFormatter(1), so formatter instances are never shared between summaries.
    override fun statisticsSummaryUseCase(userType: UserType): StatisticsSummaryUseCase =
        StatisticsSummaryUseCaseImpl(
            i18N = i18N,
            memberRepository = memberRepository,
            scoreStatisticsSummaryRepository = scoreStatisticsSummaryRepository,
            roundCountRepository = roundCountRepository,
            numberFormatter = NumberFormatter(1),
            tokenRepository = tokenRepository,
            filtersRepository = filtersRepository,
            dateFormatterFactory = dateFormatterFactory,
            userType = userType
        )

    // crypto and environment are read from bootstrap each time this method runs rather than stored
    // in the factory. This is the only use of golfNetApi here.
    override fun membershipUseCase() = MembershipUseCaseImpl(
        golfNetApi = golfNetApi,
        tokenRepository = tokenRepository,
        localeUseCase = localeUseCase(),
        crypto = bootstrap.crypto,
        environment = bootstrap.environment,
    )

    // The more screen gets environment from bootstrap at call time, plus app config, member and
    // token repositories and a new locale use case.
    override fun moreUseCase(): MoreUseCaseImpl = MoreUseCaseImpl(
        localeUseCase = localeUseCase(),
        appConfigRepository = appConfigRepository,
        memberRepository = memberRepository,
        tokenRepository = tokenRepository,
        environment = bootstrap.environment,
    )

    // The member profile use case is also built as a nested dependency inside
    // receiveScorecardUseCase() and scoreSummaryLikesCommentsUseCase(). Each of those gets its own
    // instance.
    override fun memberProfileUseCase(): MemberProfileUseCaseImpl = MemberProfileUseCaseImpl(
        memberRepository = memberRepository,
        tokenRepository = tokenRepository,
    )

    // Starting an edit touches only editMemberScoreHistoryRepository, the same instance the
    // scorecard, edit score and round submit progress use cases read.
    override fun startEditingScoreUseCase(): StartEditingScoreUseCaseImpl = StartEditingScoreUseCaseImpl(
        editMemberScoreHistoryRepository = editMemberScoreHistoryRepository,
    )

    // thirdPartyContactService comes from bootstrap when this is called. Search also shares
    // dismissedSuggestedGolfersRepository with the dismissed suggestions use case, so both go
    // through one repository object.
    override fun golferSearchUseCase(): GolferSearchUseCaseImpl =
        GolferSearchUseCaseImpl(
            i18N = i18N,
            tokenRepository = tokenRepository,
            thirdPartyContactService = bootstrap.thirdPartyContactService,
            golferSearchRepository = golferSearchRepository,
            dismissedSuggestedGolfersRepository = dismissedSuggestedGolfersRepository,
            memberRepository = memberRepository,
            friendRepository = friendRepository,
        )

    // Friend actions use the same friendRepository instance as profile, search, followings and the
    // home feed.
    override fun friendsActionUseCase() = FriendActionsUseCaseImpl(
        friendRepository = friendRepository,
    )

    // A fresh instance is also built inside each homeFeedUseCase() call, over the same dismissed
    // suggestions repository.
    override fun dismissedSuggestedGolfersUseCase() = DismissedSuggestedGolfersUseCaseImpl(
        dismissedSuggestedGolfersRepository = dismissedSuggestedGolfersRepository,
    )

    // userType is forwarded unchanged, with the shared friend and token repositories.
    override fun followingsUseCase(userType: UserType) = FollowingsUseCaseImpl(
        i18N = i18N,
        friendRepository = friendRepository,
        tokenRepository = tokenRepository,
        userType = userType,
    )

    // This calls six sibling methods (profile for UserType.Current, nearest course tile, promotion
    // tile, competition tiles, dismissed suggestions and settings), so every call builds a
    // complete new tree of nested use cases. Two home feeds therefore never share tile or settings
    // use case instances. They still share every repository, the analytics API,
    // applicationStatePublisher and featureFlags.
    override fun homeFeedUseCase() = HomeFeedUseCaseImpl(
        i18N = i18N,
        tokenRepository = tokenRepository,
        applicationStatePublisher = applicationStatePublisher,
        homeFeedRepository = homeFeedRepository,
        profileUseCase = profileUseCase(UserType.Current),
        nearestCourseTileUseCase = nearestCourseTileUseCase(),
        coursePromotionTileUseCase = homeActivePromotionTileUseCase(),
        competitionTilesUseCase = competitionTilesUseCase(),
        holeByHoleScoreRepository = holeByHoleScoreRepository,
        golferSearchRepository = golferSearchRepository,
        friendRepository = friendRepository,
        dismissedSuggestedGolfersUseCase = dismissedSuggestedGolfersUseCase(),
        likeRepository = likeRepository,
        renbeDorAnalyticsApi = renbeDorAnalyticsApi,
        socialScoreRepository = socialScoreRepository,
        localeRepository = localeRepository,
        settingsUseCase = settingsUseCase(),
        featureFlags = featureFlags,
    )

    // The agreement use case is built from the shared token and member repositories only.
    override fun userAgreementUseCase(): UserAgreementUseCaseImpl = UserAgreementUseCaseImpl(
        tokenRepository = tokenRepository,
        memberRepository = memberRepository,
    )

    // Location comes from bootstrap.locationService, not from the locationService constructor
    // parameter. The code here gives no sign that the two refer to the same object.
    override fun nearestCourseTileUseCase(): HomeNearestCourseTileUseCaseImpl =
        HomeNearestCourseTileUseCaseImpl(
            locationService = bootstrap.locationService,
            courseListRepository = courseListRepository,
            applicationStatePublisher = applicationStatePublisher,
        )

    // The home promotion tile gets the favourites, course post and token repositories.
    // homeFeedUseCase() passes it under the name coursePromotionTileUseCase.
    override fun homeActivePromotionTileUseCase(): HomeCoursePromotionTileUseCaseImpl =
        HomeCoursePromotionTileUseCaseImpl(
            courseFavoritesRepository = courseFavoritesRepository,
            coursePostRepository = coursePostRepository,
            tokenRepository = tokenRepository,
        )

    // Clock.System is the real system clock from kotlinx.datetime, so every settings use case
    // built here reads actual current time. There is no way to pass a different clock through this
    // method.
    override fun settingsUseCase(): SettingsUseCaseImpl =
        SettingsUseCaseImpl(
            clock = Clock.System,
            settingsRepository = settingsRepository,
        )

    // This differs from competitionHomeTilesUseCase(): it takes no competition id or type and,
    // unlike that one, receives tokenRepository.
    override fun competitionTilesUseCase(): HomeCompetitionTilesUseCaseImpl =
        HomeCompetitionTilesUseCaseImpl(
            localeUseCase = localeUseCase(),
            competitionRepository = competitionRepository,
            tokenRepository = tokenRepository,
        )

    // socialBasicInfo is forwarded per call. Every other dependency is a shared repository, along
    // with i18N and featureFlags.
    override fun roundSocialsUseCase(socialBasicInfo: SocialBasicInfo) =
        RoundSocialsUseCaseImpl(
            i18N = i18N,
            tokenRepository = tokenRepository,
            socialBasicInfo = socialBasicInfo,
            socialScoreRepository = socialScoreRepository,
            likeRepository = likeRepository,
            courseRepository = courseRepository,
            homeFeedRepository = homeFeedRepository,
            scoreRepository = scoreRepository,
            memberRepository = memberRepository,
            featureFlags = featureFlags,
        )

    // Each call nests a new memberProfileUseCase() alongside the shared score history editing,
    // social score and like repositories.
    override fun scoreSummaryLikesCommentsUseCase() =
        ScoreSummaryLikesCommentsUseCaseImpl(
            editMemberScoreHistoryRepository = editMemberScoreHistoryRepository,
            socialScoreRepository = socialScoreRepository,
            likeRepository = likeRepository,
            memberProfileUseCase = memberProfileUseCase(),
            featureFlags = featureFlags,
        )

    // The like list is built from the shared like and token repositories only.
    override fun likeListUseCase(): LikeListUseCaseImpl =
        LikeListUseCaseImpl(
            likeRepository = likeRepository,
            tokenRepository = tokenRepository,
        )

    // The jsonParser given here is the same Json instance handed to createScoreUseCase(). Editing
    // differs from creating only by also receiving editMemberScoreHistoryRepository.
    override fun editScoreUseCase(): EditScoreUseCaseImpl =
        EditScoreUseCaseImpl(
            editMemberScoreHistoryRepository = editMemberScoreHistoryRepository,
            tokenRepository = tokenRepository,
            scoreRepository = scoreRepository,
            courseRepository = courseRepository,
            jsonParser = jsonParser,
        )

    // Creating a score uses the same token, score and course repositories and jsonParser as
    // editing, but without the score history editing repository.
    override fun createScoreUseCase(): CreateScoreUseCaseImpl =
        CreateScoreUseCaseImpl(
            tokenRepository = tokenRepository,
            scoreRepository = scoreRepository,
            courseRepository = courseRepository,
            jsonParser = jsonParser,
        )

    // A block body is used here, but it behaves like the expression-bodied methods: one new
    // instance per call.
    override fun createCreatePostUseCase(): CreatePostUseCaseImpl {
        return CreatePostUseCaseImpl(
            tokenRepository = tokenRepository,
            createPostRepository = createPostRepository,
        )
    }

    // userType is forwarded unchanged. The query shares filtersRepository and dateFormatterFactory
    // with the score history and statistics summary use cases.
    override fun queryHealthStatsUseCase(userType: UserType): QueryHealthStatsUseCaseImpl =
        QueryHealthStatsUseCaseImpl(
            i18N = i18N,
            healthStatsRepository = healthStatsRepository,
            tokenRepository = tokenRepository,
            filtersRepository = filtersRepository,
            dateFormatterFactory = dateFormatterFactory,
            userType = userType
        )

    // The arguments are positional, so their order must match the HealthStatsUseCaseImpl
    // constructor. healthStatsService is read from bootstrap on every call.
    override fun healthStatsUseCase(): HealthStatsUseCaseImpl =
        HealthStatsUseCaseImpl(
            bootstrap.healthStatsService,
            appConfigRepository
        )

    // Each call nests a new createScoreUseCase() and editScoreUseCase(), together with the shared
    // hole score and score history editing repositories. navigationData is forwarded unchanged.
    override fun roundSubmitProgressUseCase(navigationData: RoundSubmitProgressNavigationData) =
        RoundSubmitProgressUseCaseImpl(
            holeByHoleScoreRepository = holeByHoleScoreRepository,
            editMemberScoreHistoryRepository = editMemberScoreHistoryRepository,
            createScoreUseCase = createScoreUseCase(),
            editScoreUseCase = editScoreUseCase(),
            navigationData = navigationData,
        )

    // Score input combines its own repository with the shared course, token, member and hole score
    // repositories.
    override fun createScoreInputUseCase(): CreateScoreInputUseCaseImpl =
        CreateScoreInputUseCaseImpl(
            createScoreInputRepository = createScoreInputRepository,
            courseRepository = courseRepository,
            tokenRepository = tokenRepository,
            memberRepository = memberRepository,
            holeByHoleScoreRepository = holeByHoleScoreRepository
        )

    // Tee selection is built only on the shared courseRepository.
    override fun startRoundSelectTeeUseCase(): StartRoundTeeUseCaseImpl =
        StartRoundTeeUseCaseImpl(
            courseRepository = courseRepository,
        )

    // Course details are built from i18N plus the shared token, member and course repositories.
    override fun courseDetailsUseCase(): CourseDetailsUseCaseImpl =
        CourseDetailsUseCaseImpl(
            i18N = i18N,
            tokenRepository = tokenRepository,
            memberRepository = memberRepository,
            courseRepository = courseRepository,
        )

    // Hole-by-hole score creation is the only place userPreferenceRepository and iGolfRepository
    // are used.
    override fun createHoleByHoleScoreUseCase(): CreateHoleByHoleScoreUseCaseImpl =
        CreateHoleByHoleScoreUseCaseImpl(
            courseRepository = courseRepository,
            holeByHoleScoreRepository = holeByHoleScoreRepository,
            memberRepository = memberRepository,
            tokenRepository = tokenRepository,
            userPreferenceRepository = userPreferenceRepository,
            iGolfRepository = iGolfRepository,
        )

    // The hall of fame is built from its repository and a new locale use case per call.
    override fun hallOfFameUseCase(): HallOfFameUseCaseImpl =
        HallOfFameUseCaseImpl(
            hallOfFameRepository = hallOfFameRepository,
            localeUseCase = localeUseCase(),
        )
}
