/*
 * Declares the use cases and services that callers obtain through one factory, grouped by feature:
 * general app services, home tiles, profile, score entry, round submission, competitions, kiosk,
 * ads, posts, feed, score summaries, friends and settings. Most methods take no arguments. The
 * others take the context the returned object is scoped to, such as a UserType, an editing flag,
 * SocialBasicInfo, navigation data, or competition, player, hole and kiosk ids with a
 * CompetitionType. The interface fixes only argument and return types; whether a call builds a new
 * instance or returns a shared one is left to the implementation.
 */
package ca.renbedor.app.usecase

import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.service.location.LocationService
import ca.renbedor.app.usecase.ads.AdsCustomTargetingUseCase
import ca.renbedor.app.usecase.agreement.UserAgreementUseCase
import ca.renbedor.app.usecase.competition.CompetitionCourseDetailsUseCase
import ca.renbedor.app.usecase.competition.CompetitionHoleDetailsUseCase
import ca.renbedor.app.usecase.competition.CompetitionHomeHeaderUseCase
import ca.renbedor.app.usecase.competition.CompetitionHomeTilesUseCase
import ca.renbedor.app.usecase.competition.CompetitionLeaderboardUseCase
import ca.renbedor.app.usecase.competition.CompetitionMapFiltersUseCase
import ca.renbedor.app.usecase.competition.CompetitionMapUseCase
import ca.renbedor.app.usecase.competition.CompetitionMoreSectionUseCase
import ca.renbedor.app.usecase.competition.CompetitionOnboardingUseCase
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsUseCase
import ca.renbedor.app.usecase.competition.CompetitionTeeTimesUseCase
import ca.renbedor.app.usecase.course.details.CourseDetailsUseCase
import ca.renbedor.app.usecase.createaccount.CreateAccountUseCase
import ca.renbedor.app.usecase.createpost.CreatePostUseCase
import ca.renbedor.app.usecase.device.DeviceInformationUseCase
import ca.renbedor.app.usecase.followings.FollowingsUseCase
import ca.renbedor.app.usecase.friend.FriendActionsUseCase
import ca.renbedor.app.usecase.halloffame.HallOfFameUseCase
import ca.renbedor.app.usecase.healthstats.HealthStatsUseCase
import ca.renbedor.app.usecase.healthstats.QueryHealthStatsUseCase
import ca.renbedor.app.usecase.homefeed.HomeFeedUseCase
import ca.renbedor.app.usecase.homefeed.competition.HomeCompetitionTilesUseCase
import ca.renbedor.app.usecase.homefeed.coursepromo.HomeCoursePromotionTileUseCaseImpl
import ca.renbedor.app.usecase.homefeed.nearestcourse.HomeNearestCourseTileUseCaseImpl
import ca.renbedor.app.usecase.kiosk.KioskInactivityUseCase
import ca.renbedor.app.usecase.kiosk.KioskInfoUseCase
import ca.renbedor.app.usecase.kiosk.KioskSettingsSecretGestureUseCase
import ca.renbedor.app.usecase.kiosk.KioskSettingsUseCase
import ca.renbedor.app.usecase.likelist.LikeListUseCase
import ca.renbedor.app.usecase.locale.LocaleUseCase
import ca.renbedor.app.usecase.location.LocationPermissionUseCase
import ca.renbedor.app.usecase.logout.LogoutUseCase
import ca.renbedor.app.usecase.member.MemberProfileUseCase
import ca.renbedor.app.usecase.member.MembershipUseCase
import ca.renbedor.app.usecase.more.MoreUseCase
import ca.renbedor.app.usecase.profile.EditProfileUseCase
import ca.renbedor.app.usecase.profile.ProfileUseCase
import ca.renbedor.app.usecase.profile.scoreHistory.ScoreHistoryUseCase
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.usecase.profile.statisticsSummary.StatisticsSummaryUseCase
import ca.renbedor.app.usecase.roundSocials.RoundSocialsUseCase
import ca.renbedor.app.usecase.roundsubmitprogress.RoundSubmitProgressUseCase
import ca.renbedor.app.usecase.score.card.ScorecardUseCase
import ca.renbedor.app.usecase.score.createscore.CreateScoreUseCase
import ca.renbedor.app.usecase.score.editingscore.EditScoreUseCase
import ca.renbedor.app.usecase.score.editingscore.StartEditingScoreUseCase
import ca.renbedor.app.usecase.score.holebyhole.CreateHoleByHoleScoreUseCase
import ca.renbedor.app.usecase.score.holebyhole.HoleByHoleScoreUseCase
import ca.renbedor.app.usecase.score.holebyhole.StartRoundTeeUseCase
import ca.renbedor.app.usecase.score.input.CreateScoreInputUseCase
import ca.renbedor.app.usecase.score.send.ReceiveScorecardUseCase
import ca.renbedor.app.usecase.score.send.SendScorecardUseCase
import ca.renbedor.app.usecase.score.sharescore.SharePostScoreUseCase
import ca.renbedor.app.usecase.score.summary.scoresummary.ScoreSummaryLikesCommentsUseCase
import ca.renbedor.app.usecase.search.GolferSearchUseCase
import ca.renbedor.app.usecase.settings.SettingsUseCase
import ca.renbedor.app.usecase.suggestedgolfers.DismissedSuggestedGolfersUseCase
import ca.renbedor.app.usecase.watch.WatchUseCase
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressNavigationData

/**
 * Callers hold this interface rather than building use cases themselves, so any implementation
 * matching these signatures can be substituted without changing call sites.
 */
interface UseCaseFactory {
    fun logoutUseCase(): LogoutUseCase
    /**
     * Returns a LocationService rather than a use case, so location access comes from the same
     * factory as the use cases.
     */
    fun locationService(): LocationService
    fun deviceInformationUseCase(): DeviceInformationUseCase
    fun userAgreementUseCase(): UserAgreementUseCase
    fun hallOfFameUseCase(): HallOfFameUseCase
    fun locationPermissionUseCase(): LocationPermissionUseCase

    fun courseDetailsUseCase(): CourseDetailsUseCase

    // Home UseCases
    fun competitionTilesUseCase(): HomeCompetitionTilesUseCase
    /**
     * The declared return type is HomeNearestCourseTileUseCaseImpl, and the next method's is
     * HomeCoursePromotionTileUseCaseImpl, so callers are tied to those exact types; changing
     * either one changes what every caller receives.
     */
    fun nearestCourseTileUseCase(): HomeNearestCourseTileUseCaseImpl
    fun homeActivePromotionTileUseCase(): HomeCoursePromotionTileUseCaseImpl

    // Profile and user info
    fun profileUseCase(userType: UserType): ProfileUseCase
    /**
     * Takes a UserType, as do profileUseCase, queryHealthStatsUseCase, statisticsSummaryUseCase
     * and followingsUseCase, so the kind of user is fixed when the use case is requested.
     */
    fun scoreHistoryUseCase(userType: UserType): ScoreHistoryUseCase
    /**
     * Unlike queryHealthStatsUseCase below, this takes no UserType.
     */
    fun healthStatsUseCase(): HealthStatsUseCase
    fun queryHealthStatsUseCase(userType: UserType): QueryHealthStatsUseCase
    /**
     * memberProfileUseCase and membershipUseCase take no UserType, unlike the profile methods
     * around them.
     */
    fun memberProfileUseCase(): MemberProfileUseCase
    fun statisticsSummaryUseCase(userType: UserType): StatisticsSummaryUseCase
    fun membershipUseCase(): MembershipUseCase
    fun followingsUseCase(userType: UserType): FollowingsUseCase

    // Score Entry
    fun createScoreUseCase(): CreateScoreUseCase
    fun createScoreInputUseCase(): CreateScoreInputUseCase
    /**
     * The editing flag is supplied when the use case is requested, so the caller chooses between
     * editing and non-editing mode before the use case exists.
     */
    fun holeByHoleScoreUseCase(isEditing: Boolean): HoleByHoleScoreUseCase
    fun startEditingScoreUseCase(): StartEditingScoreUseCase
    fun startRoundSelectTeeUseCase(): StartRoundTeeUseCase
    fun createHoleByHoleScoreUseCase(): CreateHoleByHoleScoreUseCase
    fun scorecardUseCase(): ScorecardUseCase
    fun sendScorecardUseCase(): SendScorecardUseCase
    fun receiveScorecardUseCase(): ReceiveScorecardUseCase
    fun editScoreUseCase(): EditScoreUseCase
    /**
     * Needs SocialBasicInfo when requested. Apart from the hole-by-hole editing flag, it is the
     * only score-entry method that takes an argument.
     */
    fun roundSocialsUseCase(socialBasicInfo: SocialBasicInfo): RoundSocialsUseCase
    fun golferSearchUseCase(): GolferSearchUseCase

    // Score Submitting
    fun roundSubmitProgressUseCase(navigationData: RoundSubmitProgressNavigationData): RoundSubmitProgressUseCase

    // Competition
    fun competitionOnboardingUseCase(): CompetitionOnboardingUseCase
    /**
     * Header, map filters and more-section use cases take only the competition id. Tiles,
     * leaderboard, tee times, map and course details also need the CompetitionType.
     */
    fun competitionHomeHeaderUseCase(competitionId: Int): CompetitionHomeHeaderUseCase
    fun competitionHomeTilesUseCase(competitionId: Int, competitionType: CompetitionType): CompetitionHomeTilesUseCase
    fun competitionLeaderboardUseCase(competitionId: Int, competitionType: CompetitionType): CompetitionLeaderboardUseCase
    fun competitionTeeTimesUseCase(competitionId: Int, competitionType: CompetitionType): CompetitionTeeTimesUseCase
    fun competitionMapUseCase(competitionId: Int, competitionType: CompetitionType): CompetitionMapUseCase
    /**
     * Map filters are requested separately from competitionMapUseCase and without a
     * CompetitionType.
     */
    fun competitionMapFilters(competitionId: Int): CompetitionMapFiltersUseCase
    fun competitionMoreSectionUseCase(competitionId: Int): CompetitionMoreSectionUseCase
    fun competitionCourseDetailsUseCase(competitionId: Int, competitionType: CompetitionType): CompetitionCourseDetailsUseCase
    /**
     * Takes the player id first, then the competition id and the CompetitionType. Both ids are
     * Int, so passing them in swapped order still compiles and has to be checked at each call
     * site.
     */
    fun competitionPlayerDetailsUseCase(
        playerId: Int,
        competitionId: Int,
        competitionType: CompetitionType
    ): CompetitionPlayerDetailsUseCase

    /**
     * Uses the same argument order as competitionPlayerDetailsUseCase, with a hole id in front. A
     * swapped hole id and competition id would also compile unnoticed.
     */
    fun competitionHoleDetailsUseCase(
        holeId: Int,
        competitionId: Int,
        competitionType: CompetitionType
    ): CompetitionHoleDetailsUseCase

    // Kiosk
    fun kioskInfoUseCase(kioskId: Int, competitionId: Int): KioskInfoUseCase
    /**
     * Unlike kioskInfoUseCase, which needs a kiosk id and a competition id, the settings,
     * secret-gesture and inactivity kiosk use cases take no arguments.
     */
    fun kioskSettingsUseCase(): KioskSettingsUseCase
    fun kioskSettingsSecretGestureUseCase(): KioskSettingsSecretGestureUseCase
    fun kioskInactivityUseCase(): KioskInactivityUseCase

    // Ads custom targeting
    fun adsCustomTargetingUseCase(): AdsCustomTargetingUseCase

    // Create Post
    fun createCreatePostUseCase(): CreatePostUseCase

    // HomeFeed
    fun homeFeedUseCase(): HomeFeedUseCase

    // Score Summary UseCases
    fun scoreSummaryLikesCommentsUseCase(): ScoreSummaryLikesCommentsUseCase
    fun sharePostScoreUseCase(): SharePostScoreUseCase
    fun likeListUseCase(): LikeListUseCase

    // Friends UseCase
    fun friendsActionUseCase(): FriendActionsUseCase
    fun dismissedSuggestedGolfersUseCase(): DismissedSuggestedGolfersUseCase

    // Settings and SettingsItem
    fun settingsUseCase(): SettingsUseCase
    fun moreUseCase(): MoreUseCase
    fun localeUseCase(): LocaleUseCase
    fun watchUseCase(): WatchUseCase
    /**
     * Takes no UserType, unlike profileUseCase, so it is not scoped to a kind of user when
     * requested.
     */
    fun editProfileUseCase(): EditProfileUseCase
    fun createAccountUseCase(): CreateAccountUseCase
}
