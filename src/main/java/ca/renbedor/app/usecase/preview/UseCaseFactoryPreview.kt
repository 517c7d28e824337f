/*
 * Implements UseCaseFactory for previews by returning preview use cases built with fixed
 * constructor arguments; no method reads its parameters, so ids, competition types, user types and
 * navigation data never change the result. Some use cases live in properties and that one instance
 * is returned on every call, so a preview can replace a var before the screen asks for it, and all
 * callers then share its state. The rest are built anew on each call, so state set on one returned
 * object does not carry to the next. Several methods throw NotImplementedError, and any screen
 * that reaches them fails in preview.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.usecase.UseCaseFactory
import ca.renbedor.app.usecase.ads.AdsCustomTargetingUseCasePreview
import ca.renbedor.app.usecase.agreement.UserAgreementUseCasePreview
import ca.renbedor.app.usecase.course.details.CourseDetailsUseCase
import ca.renbedor.app.usecase.device.DeviceInformationUseCase
import ca.renbedor.app.usecase.halloffame.HallOfFameUseCase
import ca.renbedor.app.usecase.homefeed.competition.HomeCompetitionTilesUseCase
import ca.renbedor.app.usecase.homefeed.coursepromo.HomeCoursePromotionTileUseCaseImpl
import ca.renbedor.app.usecase.homefeed.nearestcourse.HomeNearestCourseTileUseCaseImpl
import ca.renbedor.app.usecase.member.MemberProfileUseCase
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.usecase.score.holebyhole.CreateHoleByHoleScoreUseCase
import ca.renbedor.app.usecase.score.holebyhole.HoleByHoleScoreUseCase
import ca.renbedor.app.usecase.score.send.ReceiveScorecardUseCase
import ca.renbedor.app.usecase.score.send.SendScorecardUseCase
import ca.renbedor.app.usecase.watch.WatchUseCase
import ca.renbedor.app.vmd.createaccount.CreateAccountUseCasePreview
import ca.renbedor.app.vmd.preview.EditProfileUseCasePreview
import ca.renbedor.app.vmd.preview.PreviewState
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressNavigationData

class UseCaseFactoryPreview : UseCaseFactory {

    override fun localeUseCase(): LocaleUseCasePreview {
        return LocaleUseCasePreview()
    }

    /**
     * A new instance per call; competitionId is ignored, so every competition gets the same
     * header.
     */
    override fun competitionHomeHeaderUseCase(competitionId: Int): CompetitionHomeHeaderUseCasePreview {
        return CompetitionHomeHeaderUseCasePreview()
    }

    override fun competitionHomeTilesUseCase(
        competitionId: Int,
        competitionType: CompetitionType
    ): CompetitionHomeTilesUseCasePreview {
        // Always starts in DATA. A loading or error preview needs a factory that passes another
        // state.
        return CompetitionHomeTilesUseCasePreview(PreviewState.DATA)
    }

    override fun competitionMapFilters(competitionId: Int): CompetitionMapFiltersUseCasePreview {
        return CompetitionMapFiltersUseCasePreview()
    }

    override fun competitionOnboardingUseCase(): CompetitionOnboardingUseCasePreview {
        // Built anew with false each time, so onboarding state does not persist between calls.
        return CompetitionOnboardingUseCasePreview(false)
    }

    override fun competitionMapUseCase(
        competitionId: Int,
        competitionType: CompetitionType
    ): CompetitionMapUseCasePreview {
        return CompetitionMapUseCasePreview()
    }

    override fun competitionMoreSectionUseCase(competitionId: Int): CompetitionMoreSectionUseCasePreview {
        return CompetitionMoreSectionUseCasePreview()
    }

    override fun competitionCourseDetailsUseCase(
        competitionId: Int,
        competitionType: CompetitionType
    ): CompetitionCourseDetailsUseCasePreview {
        return CompetitionCourseDetailsUseCasePreview()
    }

    override fun competitionHoleDetailsUseCase(
        holeId: Int,
        competitionId: Int,
        competitionType: CompetitionType
    ): CompetitionHoleDetailsUseCasePreview {
        return CompetitionHoleDetailsUseCasePreview()
    }

    override fun competitionPlayerDetailsUseCase(
        playerId: Int,
        competitionId: Int,
        competitionType: CompetitionType
    ): CompetitionPlayerDetailsUseCasePreview {
        // Same DATA-state instance shape for every playerId, competitionId and competitionType.
        return CompetitionPlayerDetailsUseCasePreview(PreviewState.DATA)
    }

    override fun competitionLeaderboardUseCase(
        competitionId: Int,
        competitionType: CompetitionType
    ): CompetitionLeaderboardUseCasePreview {
        // Passes DATA plus a boolean flag; both are fixed, so every leaderboard preview is built
        // identically.
        return CompetitionLeaderboardUseCasePreview(PreviewState.DATA, true)
    }

    override fun competitionTeeTimesUseCase(
        competitionId: Int,
        competitionType: CompetitionType
    ): CompetitionTeeTimesUseCasePreview {
        return CompetitionTeeTimesUseCasePreview(PreviewState.DATA)
    }

    override fun locationPermissionUseCase(): LocationPermissionUseCasePreview {
        return LocationPermissionUseCasePreview()
    }

    /**
     * Throws on any call. A screen that asks for this during preview crashes instead of getting a
     * default.
     */
    override fun deviceInformationUseCase(): DeviceInformationUseCase {
        throw NotImplementedError("Not used in preview")
    }

    override fun watchUseCase(): WatchUseCase {
        // Throws on every call, like the other unimplemented methods here.
        throw NotImplementedError("WatchUseCase is not used on Android")
    }

    override fun holeByHoleScoreUseCase(isEditing: Boolean): HoleByHoleScoreUseCase {
        throw NotImplementedError("Not used in preview")
    }

    override fun scorecardUseCase(): ScorecardUseCasePreview {
        return ScorecardUseCasePreview()
    }

    override fun sendScorecardUseCase(): SendScorecardUseCase {
        throw NotImplementedError("Not used in preview")
    }

    override fun receiveScorecardUseCase(): ReceiveScorecardUseCase {
        throw NotImplementedError("Not used in preview")
    }

    override fun sharePostScoreUseCase(): SharePostScoreUseCasePreview {
        return SharePostScoreUseCasePreview()
    }

    override fun kioskSettingsUseCase(): KioskSettingsUseCasePreview {
        return KioskSettingsUseCasePreview()
    }

    override fun kioskInactivityUseCase(): KioskInactivityUseCasePreview {
        return KioskInactivityUseCasePreview()
    }

    override fun kioskSettingsSecretGestureUseCase(): KioskSettingsSecretGestureUseCasePreview {
        return KioskSettingsSecretGestureUseCasePreview()
    }

    override fun kioskInfoUseCase(kioskId: Int, competitionId: Int): KioskInfoUseCasePreview {
        return KioskInfoUseCasePreview()
    }

    /**
     * Held in a var and returned for every userType, so the same profile instance serves every
     * caller. Assigning a new value before the screen asks for it changes what all later calls
     * return.
     */
    var profileUseCase: ProfileUseCasePreview = ProfileUseCasePreview()
    override fun profileUseCase(userType: UserType): ProfileUseCasePreview {
        return profileUseCase
    }

    /**
     * The property keeps its own spelling, editProfileUserCase; the method returns whatever it
     * holds at call time.
     */
    var editProfileUserCase: EditProfileUseCasePreview = EditProfileUseCasePreview()
    override fun editProfileUseCase(): EditProfileUseCasePreview {
        return editProfileUserCase
    }

    override fun createAccountUseCase(): CreateAccountUseCasePreview {
        return CreateAccountUseCasePreview()
    }

    override fun logoutUseCase(): LogoutUseCasePreview {
        return LogoutUseCasePreview()
    }

    override fun locationService(): LocationServicePreview {
        return LocationServicePreview()
    }

    override fun adsCustomTargetingUseCase(): AdsCustomTargetingUseCasePreview {
        return AdsCustomTargetingUseCasePreview()
    }

    /**
     * Shared across user types like profileUseCase, so score history is identical for any
     * UserType.
     */
    var scoreHistoryUseCase: ScoreHistoryUseCasePreview = ScoreHistoryUseCasePreview()
    override fun scoreHistoryUseCase(userType: UserType): ScoreHistoryUseCasePreview {
        return scoreHistoryUseCase
    }

    /**
     * Shared instance: a refreshStatisticsSummary call from one screen moves every subscriber of
     * this object through LOADING to DATA. Assign a StatisticsSummaryUseCasePreview built with
     * LOADING or ERROR to preview those states.
     */
    var statisticsSummaryUseCase = StatisticsSummaryUseCasePreview()
    override fun statisticsSummaryUseCase(userType: ca.renbedor.app.usecase.profile.scoreHistory.UserType): StatisticsSummaryUseCasePreview {
        return statisticsSummaryUseCase
    }

    override fun membershipUseCase(): MembershipUseCasePreview {
        return MembershipUseCasePreview()
    }

    override fun moreUseCase(): MoreUseCasePreview {
        return MoreUseCasePreview()
    }

    /**
     * The property has the preview type, but the method returns it as the MemberProfileUseCase
     * interface.
     */
    var memberProfileUseCase: MemberProfileUseCasePreview = MemberProfileUseCasePreview()
    override fun memberProfileUseCase(): ca.renbedor.app.usecase.member.MemberProfileUseCase {
        return memberProfileUseCase
    }

    override fun startEditingScoreUseCase(): StartEditingScoreUseCasePreview {
        return StartEditingScoreUseCasePreview()
    }

    /**
     * One search instance shared by all callers, so anything it holds survives between calls.
     */
    var golferSearchUseCase = GolferSearchUseCasePreview()
    override fun golferSearchUseCase(): GolferSearchUseCasePreview {
        return golferSearchUseCase
    }

    /**
     * Built anew per call and userType is ignored, unlike the shared instances above.
     */
    override fun followingsUseCase(userType: UserType): FollowingsUseCasePreview {
        return FollowingsUseCasePreview()
    }

    override fun friendsActionUseCase(): FriendActionsUseCasePreview {
        return FriendActionsUseCasePreview()
    }

    override fun dismissedSuggestedGolfersUseCase(): DismissedSuggestionGolfersUseCasePreview {
        return DismissedSuggestionGolfersUseCasePreview()
    }

    /**
     * Replaceable shared instance, so a preview can install a configured home feed before
     * rendering.
     */
    var homeFeedUseCase: HomeFeedUseCasePreview = HomeFeedUseCasePreview()
    override fun homeFeedUseCase(): HomeFeedUseCasePreview {
        return homeFeedUseCase
    }

    var userAgreementUseCasePreview = UserAgreementUseCasePreview()
    override fun userAgreementUseCase(): UserAgreementUseCasePreview {
        return userAgreementUseCasePreview
    }

    /**
     * Throws; the method's return type is a concrete Impl class, not a preview type.
     */
    override fun nearestCourseTileUseCase(): HomeNearestCourseTileUseCaseImpl {
        throw NotImplementedError("Not used in preview")
    }

    override fun homeActivePromotionTileUseCase(): HomeCoursePromotionTileUseCaseImpl {
        throw NotImplementedError("Not used in preview")
    }

    var settingsUseCase = SettingsUseCasePreview()
    override fun settingsUseCase(): SettingsUseCasePreview {
        return settingsUseCase
    }

    override fun competitionTilesUseCase(): HomeCompetitionTilesUseCase {
        throw NotImplementedError("Not used in preview")
    }

    var roundSocialsUseCase = RoundSocialsUseCasePreview()
    /**
     * socialBasicInfo is ignored, so every round shows the same socials instance.
     */
    override fun roundSocialsUseCase(socialBasicInfo: SocialBasicInfo): RoundSocialsUseCasePreview {
        return roundSocialsUseCase
    }

    override fun scoreSummaryLikesCommentsUseCase(): ScoreSummaryLikesCommentsUseCasePreview {
        return ScoreSummaryLikesCommentsUseCasePreview()
    }

    var likeListUseCase = LikeListUseCasePreview()
    /**
     * Returns whatever likeListUseCase holds when called, so a replacement takes effect on the
     * next call.
     */
    override fun likeListUseCase(): LikeListUseCasePreview = likeListUseCase

    /**
     * Built anew per call, so no edit state is shared between screens.
     */
    override fun editScoreUseCase(): EditScoreUseCasePreview = EditScoreUseCasePreview()

    override fun createScoreUseCase(): CreateScoreUseCasePreview = CreateScoreUseCasePreview()

    override fun createCreatePostUseCase(): CreatePostUseCasePreview {
        return CreatePostUseCasePreview()
    }

    /**
     * A new instance each call, while healthStatsUseCase below is shared.
     */
    override fun queryHealthStatsUseCase(userType: UserType): QueryHealthStatsUseCasePreview {
        return QueryHealthStatsUseCasePreview()
    }

    var healthStatsUseCase = HealthStatsUseCasePreview()
    override fun healthStatsUseCase(): HealthStatsUseCasePreview {
        return healthStatsUseCase
    }


    override fun createScoreInputUseCase(): CreateScoreInputUseCasePreview {
        // Built with true and DATA on every call; a different starting state needs its own
        // instance.
        return CreateScoreInputUseCasePreview(true, PreviewState.DATA)
    }

    override fun startRoundSelectTeeUseCase(): StartRoundTeeUseCasePreview {
        return StartRoundTeeUseCasePreview()
    }

    override fun courseDetailsUseCase(): CourseDetailsUseCase {
        throw NotImplementedError("Not used in preview")
    }

    override fun createHoleByHoleScoreUseCase(): CreateHoleByHoleScoreUseCase {
        throw NotImplementedError("Not used in preview")
    }

    override fun hallOfFameUseCase(): HallOfFameUseCase {
        throw NotImplementedError("Not used in preview")
    }

    /**
     * Declared val, unlike the other shared instances, so it cannot be swapped; every
     * navigationData gets this same object.
     */
    val roundSubmitProgressUseCase = RoundSubmitProgressUseCasePreview(true)

    override fun roundSubmitProgressUseCase(navigationData: RoundSubmitProgressNavigationData): RoundSubmitProgressUseCasePreview {
        return roundSubmitProgressUseCase
    }

}
