/*
 * Builds view models with fixed navigation data so screens can be rendered in previews without a
 * real navigation flow. Most methods call the inherited creator from VMDViewModelFactoryImpl with
 * a new CancellableManager, then call bind with a lambda that returns null before handing the view
 * model back. A few construct view models or controllers directly, using the i18N and
 * useCaseFactory kept from the constructor. One coroutineScope field is shared by every view model
 * that needs a scope, so golfer search and round socials run in the same scope.
 */
package ca.renbedor.app.vmd.preview

import ca.renbedor.app.analytics.RoundSocialsSource
import ca.renbedor.app.bootstrap.BuildConfigProvider
import ca.renbedor.app.extensions.nowLocal
import ca.renbedor.app.model.Gender
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.repository.SocialBasicInfo
import ca.renbedor.app.usecase.UseCaseFactory
import ca.renbedor.app.usecase.preview.CreateScoreInputUseCasePreview
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.viewmodels.loginflow.createaccount.CreateAccountNavigationData
import ca.renbedor.app.viewmodels.loginflow.createaccount.step4.CreateAccountStep4ViewModelImpl
import ca.renbedor.app.viewmodels.score.createscore.input.CreateScoreHoleByHoleInputNavigationData
import ca.renbedor.app.viewmodels.score.createscore.input.CreateScoreHoleByHoleInputViewModel
import ca.renbedor.app.viewmodels.score.createscore.input.CreateScoreHoleByHoleInputViewModelController
import ca.renbedor.app.viewmodels.score.createscore.input.CreateScoreTotalInputNavigationData
import ca.renbedor.app.viewmodels.score.createscore.input.CreateScoreTotalInputViewModel
import ca.renbedor.app.viewmodels.score.createscore.input.CreateScoreTotalInputViewModelController
import ca.renbedor.app.vmd.competition.root.CompetitionNavigationData
import ca.renbedor.app.vmd.competition.root.CompetitionRootViewModelImpl
import ca.renbedor.app.vmd.createpost.CreatePostViewModelImpl
import ca.renbedor.app.vmd.factory.VMDViewModelFactoryImpl
import ca.renbedor.app.vmd.golferlist.followings.GolferListFollowingsNavigationData
import ca.renbedor.app.vmd.golferlist.followings.GolferListFollowingsViewModelImpl
import ca.renbedor.app.vmd.golferlist.golfersearch.GolferListSearchViewModelImpl
import ca.renbedor.app.vmd.healthstats.HealthStatsViewModelImpl
import ca.renbedor.app.vmd.home.HomeViewModelImpl
import ca.renbedor.app.vmd.likelist.LikeListNavigationData
import ca.renbedor.app.vmd.likelist.LikeListViewModelImpl
import ca.renbedor.app.vmd.membershipbenefits.MembershipBenefitsViewModelImpl
import ca.renbedor.app.vmd.more.MoreViewModelImpl
import ca.renbedor.app.vmd.profile.ProfileViewModelImpl
import ca.renbedor.app.vmd.profile.edit.EditProfileViewModelImpl
import ca.renbedor.app.vmd.roundSocials.OpenAction
import ca.renbedor.app.vmd.roundSocials.RoundSocialsNavigationData
import ca.renbedor.app.vmd.roundSocials.RoundSocialsViewModelImpl
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressNavigationData
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressType
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressViewModelImpl
import ca.renbedor.app.vmd.score.SharePostScoreNavigationData
import ca.renbedor.app.vmd.score.SharePostScoreViewModelImpl
import ca.renbedor.app.vmd.scorecard.ScorecardNavigationData
import ca.renbedor.app.vmd.scorecard.ScorecardViewModelImpl

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.soywiz.klock.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Forwards i18N and useCaseFactory to the parent and supplies a fresh UIThreadDispatchQueue and
 * DeepLinkNavigationHelperPreview for the other dependencies; i18N is also kept here because the
 * directly constructed view models below need it.
 */
class VMDViewModelFactoryPreview(
    private val i18N: I18N,
    val useCaseFactory: UseCaseFactory
) : VMDViewModelFactoryImpl(
    i18N = i18N,
    uiQueue = UIThreadDispatchQueue(),
    useCaseFactory = useCaseFactory,
    buildConfigProvider = BuildConfigProvider("1.0.0", "1234"),
    deepLinkNavigationHelper = DeepLinkNavigationHelperPreview()
) {
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others, so an error in
     * one previewed view model does not stop another that shares this scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    /**
     * Opens competition 0 of type PGA with no open action.
     */
    fun createCompetitionRoot(): CompetitionRootViewModelImpl = createCompetitionRoot(
        navigationData = CompetitionNavigationData(
            competitionId = 0,
            competitionType = CompetitionType.PGA,
            openAction = null
        ),
        cancellableManager = CancellableManager()
    ).also { it.bind { null } }

    /**
     * Each flag defaults to false and is copied unchanged into ScorecardNavigationData, so a
     * preview can switch on editing, full version, header or sharing one at a time.
     */
    fun createScorecard(
        isEditing: Boolean = false,
        isFullVersion: Boolean = false,
        displayHeader: Boolean = false,
        isForSharing: Boolean = false
    ): ScorecardViewModelImpl = createScorecard(
        navigationData = ScorecardNavigationData(
            isEditing = isEditing,
            isFullVersion = isFullVersion,
            displayHeader = displayHeader,
            isForSharing = isForSharing
        ),
        cancellableManager = CancellableManager()
    ).also { it.bind { null } }

    /**
     * The current user's profile is shown as a main tab.
     */
    fun createProfile(): ProfileViewModelImpl =
        createProfile(isMainTab = true, userType = UserType.Current, cancellableManager = CancellableManager()).also { it.bind { null } }

    /**
     * Same creator as createProfile, but with isMainTab false and UserType.Other("1"), so it
     * previews another member's profile.
     */
    fun createOtherMemberProfile(): ProfileViewModelImpl =
        createProfile(isMainTab = false, userType = UserType.Other("1"), cancellableManager = CancellableManager()).also { it.bind { null } }

    fun createEditProfile(): EditProfileViewModelImpl =
        createEditProfile(CancellableManager()).also { it.bind { null } }

    fun createGolferSearch(): GolferListSearchViewModelImpl =
        createGolferListSearch(coroutineScope, CancellableManager()).also { it.bind { null } }

    fun createHome(): HomeViewModelImpl =
        createHome(CancellableManager()).also { it.bind { null } }

    fun createMore(): MoreViewModelImpl =
        createMore(CancellableManager()).also { it.bind { null } }

    /**
     * Every text field of the account data is empty and gender is UNSPECIFIED, so step 4 starts
     * with no earlier input.
     */
    fun createCreateAccountStep4(): CreateAccountStep4ViewModelImpl =
        createCreateAccountStep4(CreateAccountNavigationData("", "", false, "", "", "", Gender.UNSPECIFIED), CancellableManager()).also { it.bind { null } }

    /**
     * Uses ScoreInfo("1", "1") with a null date and HOME as the source; FocusOnTextField selects
     * the open action that focuses text entry, and the shared coroutineScope is passed as the view
     * model scope.
     */
    fun createRoundSocials(): RoundSocialsViewModelImpl =
        createRoundSocials(
            navigationData = RoundSocialsNavigationData(
                socialInfo = SocialBasicInfo.ScoreInfo("1", "1"),
                openAction = OpenAction.FocusOnTextField,
                dateInUnixMillis = null,
                source = RoundSocialsSource.HOME
            ),
            cancellableManager = CancellableManager(),
            viewModelScope = coroutineScope
        ).also { it.bind { null } }

    /**
     * Calls startUpload instead of bind, so the NEW_ROUND_BY_ROUND upload starts as soon as the
     * view model is created.
     */
    fun createRoundSubmitProgress(): RoundSubmitProgressViewModelImpl =
        createRoundSubmitProgress(
            RoundSubmitProgressNavigationData(
                type = RoundSubmitProgressType.NEW_ROUND_BY_ROUND
            ),
            CancellableManager()
        ).also { it.startUpload { null } }

    /**
     * Starts from a like count of 0 and returns without calling bind.
     */
    fun createLikeList(): LikeListViewModelImpl =
        createLikeList(
            LikeListNavigationData(socialBasicInfo = SocialBasicInfo.ScoreInfo("1", "1"), likesCount = 0),
            CancellableManager()
        )

    /**
     * The media publisher is a behavior subject seeded with an empty list, and the add and delete
     * actions do nothing, so the post preview never shows attached media.
     */
    fun createPost(): CreatePostViewModelImpl =
        createPost(
            mediasPublisher = Publishers.behaviorSubject(emptyList()),
            addMediaAction = {},
            deleteMediaAction = {},
            cancellableManager = CancellableManager()
        ).also { it.bind { null } }

    fun createMembershipBenefits(): MembershipBenefitsViewModelImpl =
        createMembershipBenefits(CancellableManager()).also {
            // Called right after creation, the same as the other bound view models.
            it.bind { null }
        }

    /**
     * Built directly instead of through the parent factory. Each call to getGameDate returns a
     * promise already resolved with the current local date, errors are ignored, and the analytic
     * post type is empty.
     */
    fun createHealthStats(): HealthStatsViewModelImpl =
        HealthStatsViewModelImpl(
            i18N = i18N,
            healthStatsUseCase = useCaseFactory.healthStatsUseCase(),
            analyticPostType = "",
            getGameDate = { Promise.resolve(Date.nowLocal()) },
            showError = {},
            cancellableManager = CancellableManager()
        )

    /**
     * isSocial is always false here; only isEditing comes from the caller.
     */
    fun createSharePostScore(isEditing: Boolean = false): SharePostScoreViewModelImpl =
        createSharePostScore(
            SharePostScoreNavigationData(isEditing = isEditing, isSocial = false),
            CancellableManager()
        )

    /**
     * Uses CreateScoreInputUseCasePreview, not a use case from useCaseFactory, so hasAdjustedScore
     * and previewState decide what the inputs show. The navigation data passes 0, 0 and
     * EIGHTEEN_HOLES. Only the controller's viewModel is returned, and the controller is not kept.
     */
    fun createScoreHoleByHoleInput(
        hasAdjustedScore: Boolean,
        previewState: PreviewState
    ): CreateScoreHoleByHoleInputViewModel = CreateScoreHoleByHoleInputViewModelController(
        CreateScoreHoleByHoleInputNavigationData(0, 0, RoundType.EIGHTEEN_HOLES),
        i18N,
        CreateScoreInputUseCasePreview(hasAdjustedScore, previewState)
    ).viewModel

    /**
     * Unlike the hole-by-hole input, this takes its use case from useCaseFactory, and the user is
     * treated as a member.
     */
    fun createScoreTotalInput(): CreateScoreTotalInputViewModel = CreateScoreTotalInputViewModelController(
        CreateScoreTotalInputNavigationData(isMember = true),
        i18N,
        useCaseFactory.createScoreInputUseCase()
    ).viewModel

    /**
     * Opens on the FOLLOWERS tab for the current user and returns without calling bind.
     */
    fun createGolferListFollowings(): GolferListFollowingsViewModelImpl =
        createGolferListFollowings(
            GolferListFollowingsNavigationData(
                initialSelectedTab = GolferListFollowingsNavigationData.Tab.FOLLOWERS,
                userType = UserType.Current
            ),
            CancellableManager()
        )
}
