/*
 * Declares one constructor method per screen controller, each returning a concrete view model
 * controller type, on top of the library's VMDViewModelControllerFactory contract. The methods
 * come in two shapes: those with no parameters, whose controllers get no outside input here, and
 * those taking a serializedData string that carries a screen's starting data into the controller.
 * The interface holds no state and fixes no call order; an implementing class decides how each
 * controller is built and how the string is read. Several methods share a return type, so one
 * controller class can back more than one entry point.
 */
package ca.renbedor.app.factory

import ca.renbedor.app.viewmodels.dialog.DialogViewModelController
import ca.renbedor.app.viewmodels.facility.FacilityDetailsViewModelController
import ca.renbedor.app.viewmodels.facility.handicap.CourseHandicapViewModelController
import ca.renbedor.app.viewmodels.facility.scorecard.CourseScorecardViewModelController
import ca.renbedor.app.viewmodels.game.matchplaysetup.MatchPlaySetupViewModelController
import ca.renbedor.app.viewmodels.game.rules.GamesRulesViewModelController
import ca.renbedor.app.viewmodels.game.selector.GameSelectorViewModelController
import ca.renbedor.app.viewmodels.game.skinsgamesetup.SkinsGameSetupViewModelController
import ca.renbedor.app.viewmodels.handicap.CourseHandicapCalculatorViewModelController
import ca.renbedor.app.viewmodels.loginflow.createaccount.CreateAccountStepViewModelController
import ca.renbedor.app.viewmodels.loginflow.createaccount.step3.CreateAccountStep3ViewModelController
import ca.renbedor.app.viewmodels.loginflow.createaccount.step4.CreateAccountStep4ViewModelController
import ca.renbedor.app.viewmodels.loginflow.login.LoginViewModelController
import ca.renbedor.app.viewmodels.loginflow.reset.ResetPasswordUsernameViewModelController
import ca.renbedor.app.viewmodels.loginflow.welcome.WelcomeViewModelController
import ca.renbedor.app.viewmodels.profile.handicaphistory.MemberHandicapHistoryViewModelController
import ca.renbedor.app.viewmodels.profile.membershipcard.MembershipCardViewModelController
import ca.renbedor.app.viewmodels.score.createscore.CreateScoreViewModelController
import ca.renbedor.app.viewmodels.score.createscore.input.CreateScoreHoleByHoleInputViewModelController
import ca.renbedor.app.viewmodels.score.createscore.input.CreateScoreTotalInputViewModelController
import ca.renbedor.app.viewmodels.score.editscore.EditScoreViewModelController
import ca.renbedor.app.viewmodels.score.holebyhole.HoleByHoleViewModelController
import ca.renbedor.app.viewmodels.score.holebyhole.enterscore.HoleByHoleEnterScoreViewModelController
import ca.renbedor.app.viewmodels.score.reportmaperror.ReportMapErrorViewModelController
import ca.renbedor.app.viewmodels.score.scoresummary.AbstractScoreSummaryViewModelController
import ca.renbedor.app.viewmodels.score.sendscore.ReceiveScorecardViewModelController
import ca.renbedor.app.viewmodels.score.sendscore.SendScorecardViewModelController
import ca.renbedor.app.viewmodels.score.startround.StartRoundCourseSearchViewModelController
import ca.renbedor.app.viewmodels.score.startround.StartRoundViewModelController
import ca.renbedor.app.viewmodels.score.startround.addgolfer.AddGolferManuallyViewModelController
import ca.renbedor.app.viewmodels.score.startround.playerdetails.PlayerDetailsBottomSheetViewModelController
import ca.renbedor.app.viewmodels.score.startround.selecttee.TeeSelectionBottomSheetViewModelController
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
import ca.renbedor.app.vmd.bottomsheet.BottomSheetViewModelController
import ca.renbedor.app.vmd.competition.root.CompetitionRootViewModelController
import ca.renbedor.app.vmd.createpost.CreatePostViewModelController
import ca.renbedor.app.vmd.golferlist.addgolfer.AddGolferViewModelController
import ca.renbedor.app.vmd.golferlist.coursehandicap.GolferListHandicapViewModelController
import ca.renbedor.app.vmd.golferlist.followings.GolferListFollowingsViewModelController
import ca.renbedor.app.vmd.golferlist.golfersearch.GolferListSearchViewModelController
import ca.renbedor.app.vmd.home.HomeViewModelController
import ca.renbedor.app.vmd.kiosk.KioskRootViewModelController
import ca.renbedor.app.vmd.likelist.LikeListViewModelController
import ca.renbedor.app.vmd.membershipbenefits.MembershipBenefitsViewModelController
import ca.renbedor.app.vmd.more.MoreViewModelController
import ca.renbedor.app.vmd.profile.ProfileViewModelController
import ca.renbedor.app.vmd.profile.edit.EditProfileViewModelController
import ca.renbedor.app.vmd.roundSocials.RoundSocialsViewModelController
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressViewModelController
import ca.renbedor.app.vmd.score.SharePostScoreViewModelController
import ca.renbedor.app.vmd.scorecard.ScorecardViewModelController
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelControllerFactory

/**
 * Any implementation must supply every method below as well as whatever the inherited
 * VMDViewModelControllerFactory requires, so adding a method here forces each implementing class
 * to add it too.
 */
interface ViewModelControllerFactory : VMDViewModelControllerFactory {
    fun createSplashscreen(): SplashscreenViewModelController

    fun createWelcome(): WelcomeViewModelController
    /**
     * The null default is declared in the interface, and in Kotlin an override cannot declare its
     * own default. Callers going through any implementation may therefore omit the argument, and
     * the implementation then receives null and has to handle it.
     */
    fun createLogin(serializedData: String? = null): LoginViewModelController
    fun createHome(): HomeViewModelController
    fun createTicketmaster(serializedData: String): TicketmasterViewModelController

    /**
     * Step 1 takes no data while step 2 requires a string, yet both return
     * CreateAccountStepViewModelController, so that one controller class must work both with and
     * without serialized input.
     */
    fun createCreateAccountStep1(): CreateAccountStepViewModelController
    fun createCreateAccountStep2(serializedData: String): CreateAccountStepViewModelController

    fun createUserAgreement(): UserAgreementViewModelController

    /**
     * All four reset methods return ResetPasswordUsernameViewModelController. Only this one takes
     * no data, while the next three each require a serialized string.
     */
    fun resetUsername(): ResetPasswordUsernameViewModelController
    fun resetPasswordStep1(serializedData: String): ResetPasswordUsernameViewModelController
    fun resetPasswordStep2(serializedData: String): ResetPasswordUsernameViewModelController
    fun resetPasswordStep3(serializedData: String): ResetPasswordUsernameViewModelController

    /**
     * Steps 3 and 4 return their own controller types, unlike steps 1 and 2 above, and both
     * require serialized data.
     */
    fun createAccountStep3(serializedData: String): CreateAccountStep3ViewModelController
    fun createAccountStep4(serializedData: String): CreateAccountStep4ViewModelController

    fun createMore(): MoreViewModelController
    fun createAccountInformation(): AccountInformationViewModelController
    fun createChangePasswordDialog(): ChangePasswordDialogViewModelController
    fun createMembershipBenefits(): MembershipBenefitsViewModelController
    fun createDeleteAccount(): DeleteAccountViewModelController
    fun createReportMapError(serializedData: String): ReportMapErrorViewModelController
    /**
     * The serialized string is the only argument these dialog and bottom sheet methods receive, so
     * it is the only input passed through here that can tell one dialog or sheet from another.
     */
    fun createDialog(serializedData: String): DialogViewModelController

    fun createBottomSheet(serializedData: String): BottomSheetViewModelController

    fun createCourses(): CoursesViewModelController
    fun createFacilityDetails(serializedData: String): FacilityDetailsViewModelController
    fun createCourseScorecard(serializedData: String): CourseScorecardViewModelController
    fun createCourseHandicap(serializedData: String): CourseHandicapViewModelController
    fun createCourseHandicapCalculator(): CourseHandicapCalculatorViewModelController
    fun createCourseSearchMap(): SearchMapViewModelController
    fun createSearchFilters(serializedData: String): SearchFiltersViewModelController
    /**
     * This method and createFacilitiesSearch both return
     * SearchMapAdvancedSearchViewModelController and take no arguments, so any difference between
     * the two screens has to come from the implementation itself.
     */
    fun createSearchMapAdvanced(): SearchMapAdvancedSearchViewModelController
    fun createFacilitiesSearch(): SearchMapAdvancedSearchViewModelController

    fun createScore(serializedData: String): CreateScoreViewModelController
    fun createGameSelector(): GameSelectorViewModelController

    fun createGamesRules(): GamesRulesViewModelController
    fun createSkinsGameSetup(serializedData: String): SkinsGameSetupViewModelController

    fun createMatchPlaySetup(serializedData: String): MatchPlaySetupViewModelController

    fun createScorecard(serializedData: String): ScorecardViewModelController

    fun createPost(): CreatePostViewModelController

    fun createSharePostScore(serializedData: String): SharePostScoreViewModelController

    fun createAddGolfer(serializedData: String): AddGolferViewModelController
    fun createAddGolferManually(serializedData: String): AddGolferManuallyViewModelController

    fun createGolferSearch(): GolferListSearchViewModelController
    /**
     * Own profile and member profile share ProfileViewModelController. The member variant needs a
     * string, while this one takes nothing.
     */
    fun createMyProfile(): ProfileViewModelController
    fun createMemberProfile(serializedData: String): ProfileViewModelController

    fun createGolferListHandicap(): GolferListHandicapViewModelController
    fun createLikeList(serializedData: String): LikeListViewModelController
    fun createEditProfile(): EditProfileViewModelController
    fun createFollowings(serializedData: String): GolferListFollowingsViewModelController

    fun createPlayerDetailsBottomSheet(serializedData: String): PlayerDetailsBottomSheetViewModelController

    /**
     * Three methods return AbstractScoreSummaryViewModelController: this one,
     * createEditScoreSummary and createScoreSummary. Callers only see the abstract type, and the
     * implementation picks the concrete controller behind it.
     */
    fun createRoundSummary(): AbstractScoreSummaryViewModelController
    fun createEditScoreSummary(): AbstractScoreSummaryViewModelController

    fun createKioskRoot(): KioskRootViewModelController

    fun createStartRound(serializedData: String): StartRoundViewModelController

    fun createStartRoundCourseSearch(): StartRoundCourseSearchViewModelController
    fun createTeeSelectionBottomSheet(serializedData: String): TeeSelectionBottomSheetViewModelController

    fun createScoreInputHoleByHole(serializedData: String): CreateScoreHoleByHoleInputViewModelController

    fun createScoreInputTotal(serializedData: String): CreateScoreTotalInputViewModelController

    fun createTabBar(): TabBarViewModelController

    fun createMembershipCard(): MembershipCardViewModelController

    fun createMemberHandicapHistory(serializedData: String): MemberHandicapHistoryViewModelController

    fun createRoundSubmitProgress(serializedData: String): RoundSubmitProgressViewModelController
    fun createSendScorecard(): SendScorecardViewModelController

    fun createReceiveScorecard(): ReceiveScorecardViewModelController

    fun createCompetitionRoot(serializedData: String): CompetitionRootViewModelController

    /**
     * This method takes data while createEditHoleByHole below takes none, though both yield
     * HoleByHoleViewModelController.
     */
    fun createHoleByHole(serializedData: String): HoleByHoleViewModelController

    fun createEditHoleByHole(): HoleByHoleViewModelController

    fun createHoleByHoleEnterScore(serializedData: String): HoleByHoleEnterScoreViewModelController

    fun createRoundSocials(serializedData: String): RoundSocialsViewModelController

    fun createScoreSummary(): AbstractScoreSummaryViewModelController
    fun editScore(): EditScoreViewModelController
}
