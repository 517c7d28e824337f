/*
 * Declares one creation method per screen view model, grouped by feature: login, kiosk, score
 * entry, home tabs, social, scorecard, competition and golfer lists. Every method takes a
 * CancellableManager from the caller. The score-entry, round socials, add golfer and golfer search
 * methods also take a CoroutineScope, and others take navigation data, plain callbacks or a
 * navigation delegate. The interface keeps no state and imposes no call order, so each
 * implementation decides how a view model is built.
 */
package ca.renbedor.app.vmd.factory

import ca.renbedor.app.model.Media
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.usecase.competition.ActivityHomeTileViewData
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.viewmodels.loginflow.createaccount.CreateAccountNavigationData
import ca.renbedor.app.viewmodels.loginflow.createaccount.step4.CreateAccountStep4ViewModelImpl
import ca.renbedor.app.viewmodels.score.sendscore.ReceiveScorecardViewModel
import ca.renbedor.app.viewmodels.score.sendscore.SendScorecardViewModel
import ca.renbedor.app.viewmodels.score.startround.StartRoundAddPlayerManuallyNavigationData
import ca.renbedor.app.viewmodels.score.startround.StartRoundNavigationData
import ca.renbedor.app.viewmodels.score.startround.StartRoundNavigationDelegate
import ca.renbedor.app.viewmodels.score.startround.StartRoundViewModel
import ca.renbedor.app.viewmodels.score.startround.addgolfer.AddGolferManuallyViewModel
import ca.renbedor.app.viewmodels.score.startround.playerdetails.PlayerDetailBottomSheetNavigationDelegate
import ca.renbedor.app.viewmodels.score.startround.playerdetails.PlayerDetailsBottomSheetViewModel
import ca.renbedor.app.viewmodels.score.startround.selecttee.StartRoundSelectTeeNavigationData
import ca.renbedor.app.viewmodels.score.startround.selecttee.TeeSelectionBottomSheetViewModel
import ca.renbedor.app.vmd.agreement.UserAgreementViewModelImpl
import ca.renbedor.app.vmd.competition.activitydetails.CompetitionActivityDetailsViewModelImpl
import ca.renbedor.app.vmd.competition.coursedetails.CompetitionCourseDetailsViewModel
import ca.renbedor.app.vmd.competition.holedetails.CompetitionHoleDetailsViewModel
import ca.renbedor.app.vmd.competition.home.CompetitionHomeViewModelImpl
import ca.renbedor.app.vmd.competition.leaderboard.CompetitionLeaderboardViewModelImpl
import ca.renbedor.app.vmd.competition.map.CompetitionMapViewModelImpl
import ca.renbedor.app.vmd.competition.more.CompetitionMoreViewModelImpl
import ca.renbedor.app.vmd.competition.orderfood.CompetitionRootOrderFoodViewModel
import ca.renbedor.app.vmd.competition.playerdetails.CompetitionPlayerDetailsNavigationData
import ca.renbedor.app.vmd.competition.playerdetails.CompetitionPlayerDetailsViewModel
import ca.renbedor.app.vmd.competition.root.CompetitionNavigationData
import ca.renbedor.app.vmd.competition.root.CompetitionRootNavigationDelegate
import ca.renbedor.app.vmd.competition.root.CompetitionRootViewModelImpl
import ca.renbedor.app.vmd.competition.teetime.CompetitionTeeTimeViewModelImpl
import ca.renbedor.app.vmd.createpost.CreatePostViewModelImpl
import ca.renbedor.app.vmd.golferlist.addgolfer.AddGolferNavigationData
import ca.renbedor.app.vmd.golferlist.addgolfer.AddGolferViewModelImpl
import ca.renbedor.app.vmd.golferlist.coursehandicap.GolferListHandicapViewModelImpl
import ca.renbedor.app.vmd.golferlist.followings.GolferListFollowingsNavigationData
import ca.renbedor.app.vmd.golferlist.followings.GolferListFollowingsViewModelImpl
import ca.renbedor.app.vmd.golferlist.golfersearch.GolferListSearchViewModelImpl
import ca.renbedor.app.vmd.home.HomeViewModelImpl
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
import ca.renbedor.app.vmd.roundSocials.RoundSocialsNavigationData
import ca.renbedor.app.vmd.roundSocials.RoundSocialsViewModelImpl
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressNavigationData
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressViewModelImpl
import ca.renbedor.app.vmd.score.SharePostScoreNavigationData
import ca.renbedor.app.vmd.score.SharePostScoreViewModelImpl
import ca.renbedor.app.vmd.scorecard.ScorecardNavigationData
import ca.renbedor.app.vmd.scorecard.ScorecardViewModelImpl
import com.dralanor.trikot.streams.cancellable.CancellableManager
import kotlinx.coroutines.CoroutineScope
import org.reactivestreams.Publisher

/**
 * Screens obtain view models only through these signatures. A view model's constructor can change
 * with only the implementing factory changing, as long as the signatures stay the same.
 */
interface VMDViewModelFactory {
    // Loginflow
    fun createCreateAccountStep4(
        navigationData: CreateAccountNavigationData,
        cancellableManager: CancellableManager
    ): CreateAccountStep4ViewModelImpl

    // Kiosk
    fun createKioskHome(
        kioskId: Int,
        competitionId: Int,
        navigateToSettings: () -> Unit,
        cancellableManager: CancellableManager
    ): KioskHomeViewModelImpl

    /**
     * The leaderboard and tee-time kiosk screens take a competitionId and a CompetitionType but no
     * kioskId. navigateBackHome is a plain callback, so what returning home does is left to
     * whoever builds the screen.
     */
    fun createKioskLeaderboard(
        competitionId: Int,
        competitionType: CompetitionType,
        navigateBackHome: () -> Unit,
        cancellableManager: CancellableManager
    ): KioskLeaderboardViewModelImpl

    /**
     * The interactive map is the only kiosk method here that needs kioskId, competitionId and
     * CompetitionType together.
     */
    fun createKioskMap(
        kioskId: Int,
        competitionId: Int,
        competitionType: CompetitionType,
        navigateBackHome: () -> Unit,
        cancellableManager: CancellableManager
    ): KioskMapViewModelImpl

    /**
     * Takes the same ids as the kiosk home but no CompetitionType, so a caller can build it
     * without knowing the competition type.
     */
    fun createKioskStaticMap(
        kioskId: Int,
        competitionId: Int,
        navigateBackHome: () -> Unit,
        cancellableManager: CancellableManager
    ): KioskStaticMapViewModelImpl

    /**
     * Has the same parameters as createKioskLeaderboard, so both can be built from the same kiosk
     * state.
     */
    fun createKioskTeeTimes(
        competitionId: Int,
        competitionType: CompetitionType,
        navigateBackHome: () -> Unit,
        cancellableManager: CancellableManager
    ): KioskTeeTimesViewModelImpl
    /**
     * The only kiosk method that takes no ids and no navigation callback.
     */
    fun createKioskScreenSaver(
        cancellableManager: CancellableManager
    ): KioskScreenSaverViewModelImpl

    /**
     * Takes no competition ids, so kiosk settings can be created regardless of which competition
     * is shown.
     */
    fun createKioskSettings(
        navigateToHome: () -> Unit,
        cancellableManager: CancellableManager
    ): KioskSettingsViewModelImpl

    // Score
    fun createSendScorecard(
        cancellableManager: CancellableManager,
        viewModelScope: CoroutineScope,
        navigationDelegate: () -> VMDBaseNavigationDelegate?
    ): SendScorecardViewModel

    /**
     * navigationDelegate is a function returning a nullable delegate, not a delegate. The view
     * model can therefore look up the current delegate each time it navigates, and it must handle
     * null when none is attached. Coroutines launched in viewModelScope end when that scope is
     * cancelled.
     */
    fun createReceiveScorecard(
        cancellableManager: CancellableManager,
        viewModelScope: CoroutineScope,
        navigationDelegate: () -> VMDBaseNavigationDelegate?
    ): ReceiveScorecardViewModel

    /**
     * Follows the scorecard pattern, but the provider is typed to StartRoundNavigationDelegate, so
     * the view model can reach navigation calls specific to that type.
     */
    fun createStartRound(
        navigationData: StartRoundNavigationData,
        cancellableManager: CancellableManager,
        viewModelScope: CoroutineScope,
        navigationDelegate: () -> StartRoundNavigationDelegate?
    ): StartRoundViewModel

    /**
     * Like the other score-entry methods, this takes cancellableManager before viewModelScope.
     * createGolferListSearch takes them in the opposite order, so positional calls must match each
     * signature.
     */
    fun createAddGolferManually(
        navigationData: StartRoundAddPlayerManuallyNavigationData,
        cancellableManager: CancellableManager,
        viewModelScope: CoroutineScope,
        navigationDelegate: () -> VMDBaseNavigationDelegate?
    ): AddGolferManuallyViewModel

    /**
     * Uses StartRoundSelectTeeNavigationData, the same type as the tee selection sheet, so one
     * value can open either sheet. Its delegate provider is typed to
     * PlayerDetailBottomSheetNavigationDelegate.
     */
    fun createPlayerDetailsBottomSheet(
        navigationData: StartRoundSelectTeeNavigationData,
        cancellableManager: CancellableManager,
        viewModelScope: CoroutineScope,
        navigationDelegate: () -> PlayerDetailBottomSheetNavigationDelegate?
    ): PlayerDetailsBottomSheetViewModel

    /**
     * Unlike the player details sheet, its delegate provider yields only a
     * VMDBaseNavigationDelegate.
     */
    fun createTeeSelectionBottomSheet(
        navigationData: StartRoundSelectTeeNavigationData,
        cancellableManager: CancellableManager,
        viewModelScope: CoroutineScope,
        navigationDelegate: () -> VMDBaseNavigationDelegate?
    ): TeeSelectionBottomSheetViewModel

    // Common
    fun createHome(cancellableManager: CancellableManager): HomeViewModelImpl
    /**
     * Home and More take only the CancellableManager, so they need no navigation data to be
     * created.
     */
    fun createMore(cancellableManager: CancellableManager): MoreViewModelImpl
    /**
     * Every profile entry uses one ProfileViewModelImpl type. isMainTab and userType are the
     * creation inputs that tell its instances apart.
     */
    fun createProfile(
        isMainTab: Boolean,
        userType: UserType,
        cancellableManager: CancellableManager
    ): ProfileViewModelImpl

    // MembershipBenefits
    fun createMembershipBenefits(cancellableManager: CancellableManager): MembershipBenefitsViewModelImpl

    // User Agreement
    fun createUserAgreement(cancellableManager: CancellableManager): UserAgreementViewModelImpl

    // Social
    fun createLikeList(
        navigationData: LikeListNavigationData,
        cancellableManager: CancellableManager
    ): LikeListViewModelImpl

    /**
     * Social lists are built only from their navigation data and the CancellableManager, with no
     * scope or delegate.
     */
    fun createGolferListFollowings(
        navigationData: GolferListFollowingsNavigationData,
        cancellableManager: CancellableManager
    ): GolferListFollowingsViewModelImpl

    // Social Profile
    fun createRoundSocials(
        navigationData: RoundSocialsNavigationData,
        cancellableManager: CancellableManager,
        viewModelScope: CoroutineScope,
    ): RoundSocialsViewModelImpl

    // Socials Share
    fun createSharePostScore(
        navigationData: SharePostScoreNavigationData,
        cancellableManager: CancellableManager
    ): SharePostScoreViewModelImpl

    // Socials Post
    fun createPost(
        mediasPublisher: Publisher<List<Media>>,
        addMediaAction: () -> Unit,
        deleteMediaAction: (Media) -> Unit,
        cancellableManager: CancellableManager
    ): CreatePostViewModelImpl

    // Scorecard
    fun createScorecard(
        navigationData: ScorecardNavigationData,
        cancellableManager: CancellableManager
    ): ScorecardViewModelImpl

    // Round Submit Progress
    fun createRoundSubmitProgress(
        navigationData: RoundSubmitProgressNavigationData,
        cancellableManager: CancellableManager
    ): RoundSubmitProgressViewModelImpl

    // Competition
    fun createCompetitionRoot(
        navigationData: CompetitionNavigationData,
        cancellableManager: CancellableManager,
    ): CompetitionRootViewModelImpl

    /**
     * The competition root and its tabs share one CompetitionNavigationData type, so all of them
     * can be created from the same value.
     */
    fun createCompetitionHome(
        navigationData: CompetitionNavigationData,
        cancellableManager: CancellableManager
    ): CompetitionHomeViewModelImpl

    /**
     * Like the home tab, needs nothing but the competition navigation data and the
     * CancellableManager.
     */
    fun createCompetitionLeaderboard(
        navigationData: CompetitionNavigationData,
        cancellableManager: CancellableManager
    ): CompetitionLeaderboardViewModelImpl

    /**
     * Takes player-specific navigation data alongside the competition's, plus closeAction, so the
     * caller decides how the details are dismissed.
     */
    fun createPlayerDetails(
        playerDetailsNavigationData: CompetitionPlayerDetailsNavigationData,
        navigationData: CompetitionNavigationData,
        closeAction: () -> Unit,
        cancellableManager: CancellableManager
    ): CompetitionPlayerDetailsViewModel

    /**
     * The tee time tab is also created from the competition navigation data alone.
     */
    fun createCompetitionTeeTime(
        navigationData: CompetitionNavigationData,
        cancellableManager: CancellableManager
    ): CompetitionTeeTimeViewModelImpl

    /**
     * Receives closeAction directly rather than a navigation delegate, so the caller decides what
     * closing does.
     */
    fun createCourseDetails(
        navigationData: CompetitionNavigationData,
        closeAction: () -> Unit,
        cancellableManager: CancellableManager
    ): CompetitionCourseDetailsViewModel

    /**
     * holeId picks the hole within the competition given by navigationData. This interface places
     * no range check on it.
     */
    fun createHoleDetails(
        holeId: Int,
        navigationData: CompetitionNavigationData,
        closeAction: () -> Unit,
        cancellableManager: CancellableManager
    ): CompetitionHoleDetailsViewModel

    /**
     * Built from an ActivityHomeTileViewData rather than the competition navigation data.
     * actionButtonAction hands a String back to the caller.
     */
    fun createActivityDetails(
        viewData: ActivityHomeTileViewData,
        closeAction: () -> Unit,
        actionButtonAction: (String) -> Unit,
        cancellableManager: CancellableManager
    ): CompetitionActivityDetailsViewModelImpl

    /**
     * Receives the root navigation delegate itself, which may be null, instead of a provider
     * function. The view model holds whatever delegate existed at creation, possibly null.
     */
    fun createRootOrderFood(
        navigationDelegate: CompetitionRootNavigationDelegate?,
        closeAction: () -> Unit,
        cancellableManager: CancellableManager
    ): CompetitionRootOrderFoodViewModel

    /**
     * Takes the same inputs as the other competition tabs.
     */
    fun createCompetitionMore(
        navigationData: CompetitionNavigationData,
        cancellableManager: CancellableManager
    ): CompetitionMoreViewModelImpl

    /**
     * The map tab likewise needs only the competition navigation data. The kiosk map is created
     * separately by createKioskMap with explicit ids.
     */
    fun createCompetitionMap(
        navigationData: CompetitionNavigationData,
        cancellableManager: CancellableManager
    ): CompetitionMapViewModelImpl

    // AddGolfer
    fun createAddGolfer(
        navigationData: AddGolferNavigationData,
        cancellableManager: CancellableManager,
        viewModelScope: CoroutineScope
    ): AddGolferViewModelImpl

    // GolferSearch
    fun createGolferListSearch(
        viewModelScope: CoroutineScope,
        cancellableManager: CancellableManager
    ): GolferListSearchViewModelImpl

    // GolferHandicapList
    fun createGolferListHandicap(
        cancellableManager: CancellableManager
    ): GolferListHandicapViewModelImpl

    // EditProfile
    fun createEditProfile(
        cancellableManager: CancellableManager
    ): EditProfileViewModelImpl
}
