/*
 * Drives the read-only summary screen for a past round by feeding the shared score summary base
 * controller its round data stream, like and comment counts, and achievements, then adding an edit
 * button and a delete button. The likes and comments button contents come from use-case publishers
 * turned into flows of text plus icon. Media, date, visibility and health-stat updates are ignored
 * here. Deleting happens in a set order: the trash button opens a confirmation dialog, that
 * dialog's delete action calls deleteRound, and one shared in-progress subject drives both buttons
 * until the call ends.
 */
package ca.renbedor.app.viewmodels.score.scoresummary

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.bootstrap.FeatureFlags
import ca.renbedor.app.extensions.data
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Media
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.service.PermissionService
import ca.renbedor.app.usecase.healthstats.HealthStatsUseCase
import ca.renbedor.app.usecase.member.MemberProfileUseCase
import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.RoundSummaryViewData
import ca.renbedor.app.usecase.score.summary.scoresummary.ScoreSummaryLikesCommentsUseCase
import ca.renbedor.app.usecase.score.summary.scoresummary.ScoreSummaryType
import ca.renbedor.app.usecase.score.summary.scoresummary.ScoreSummaryUseCase
import ca.renbedor.app.viewmodels.achievement.factory.AchievementContentFactory
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.common.LoadingButtonViewModel
import ca.renbedor.app.viewmodels.common.YesNoButtonContent
import ca.renbedor.app.viewmodels.common.YesNoButtonStyle
import ca.renbedor.app.viewmodels.common.mutable.MutableLoadingButtonViewModel
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.dialog.DialogFactory
import ca.renbedor.app.viewmodels.dialog.DialogNavigationData
import ca.renbedor.app.viewmodels.dialog.DialogStyle
import ca.renbedor.app.vmd.bottomsheet.factory.BottomSheetFactory
import ca.renbedor.app.vmd.healthstats.HealthStatsDateType

import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.soywiz.klock.Date
import com.soywiz.klock.DateTime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow

/**
 * The likes button pairs the latest count with the liked flag through safeCombine, so a count of 3
 * with liked true shows "3" next to the filled like icon, and liked false shows the plain icon.
 * For achievements, when the publisher's value is null the screen gets an empty list rather than
 * null.
 */
class ScoreSummaryViewModelController(
    i18N: I18N,
    dialogFactory: DialogFactory,
    permissionService: PermissionService,
    healthStatsUseCase: HealthStatsUseCase,
    private val scoreSummaryUseCase: ScoreSummaryUseCase,
    private val scoreSummaryLikesCommentsUseCase: ScoreSummaryLikesCommentsUseCase,
    memberProfileUseCase: MemberProfileUseCase,
    private val uiQueue: TrikotDispatchQueue,
    viewModelScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()),
    bottomSheetFactory: BottomSheetFactory,
    achievementContentFactory: AchievementContentFactory,
    featureFlags: FeatureFlags
) : AbstractScoreSummaryViewModelController(
    i18N = i18N,
    dialogFactory = dialogFactory,
    permissionService = permissionService,
    healthStatsUseCase = healthStatsUseCase,
    loggedInMemberPublisher = memberProfileUseCase.currentMemberProfile(),
    titleText = i18N.get(KWordTranslation.SCORE_SUMMARY_TITLE),
    roundSummaryViewDataPublisher = scoreSummaryUseCase.roundSummary(ScoreSummaryType.SCORE_SUMMARY),
    mode = AbstractScoreSummaryViewModelController.ScoreSummaryMode.PAST_ROUND_SUMMARY,
    uiQueue = uiQueue,
    analyticScreenName = "scoreSummary",
    likeCommentsSectionReadyToShow = scoreSummaryLikesCommentsUseCase.hasSocialData(),
    likesButtonContent = scoreSummaryLikesCommentsUseCase.likesCount()
        .safeCombine(scoreSummaryLikesCommentsUseCase.likedByCurrentUser())
        .asFlow()
        .map { (count, liked) ->
            PilotTextImageContent(
                text = count.toInt().toString(),
                image = PilotLocalImageContent(
                    if (liked) GolfPilotImageResource.LIKE_FILLED_ICON
                    else GolfPilotImageResource.LIKE_ICON
                )
            )
        },
    commentsButtonContent = scoreSummaryLikesCommentsUseCase.commentsCount()
        .asFlow()
        .map { count ->
            PilotTextImageContent(
                text = count.toInt().toString(),
                image = PilotLocalImageContent(GolfPilotImageResource.COMMENTS_ICON)
            )
        },
    likesButtonTapAction = { scoreSummaryLikesCommentsUseCase.toggleLike() },
    viewModelScope = viewModelScope,
    bottomSheetFactory = bottomSheetFactory,
    achievements = scoreSummaryLikesCommentsUseCase.achievements()
        .map { it.value()?.let { list -> achievementContentFactory.createList(list) } ?: emptyList() }
        .asFlow(),
    featureFlags = featureFlags
) {
    companion object {
        /**
         * The confirmation dialog's button carries this id, and handleDialogAction compares
         * against it, so both uses must stay the same for delete to run.
         */
        private const val DELETE_DIALOG_ACTION_ID = "delete"
    }

    // Starts false and is true only while deleteRound runs. It sets the trash button's loading
    // state and disables the edit button, so neither can be used again mid-delete.
    private val deleteInProgress = Publishers.behaviorSubject(false)

    // Built with placeholder loading and action values, then each property is swapped for a stream
    // inside apply.
    override val lateInitPrimaryButton: LoadingButtonViewModel =
        MutableLoadingButtonViewModel(just(false), just(ViewModelAction.None)).apply {
            text = just(i18N.get(KWordTranslation.SCORE_SUMMARY_EDIT_SCORE_BUTTON_TITLE).uppercase())
            imageResource = just(StateSelector(GolfImageResource.BUTTON_ARROW_UP))
            // filterNotNull skips emissions until round data exists. Full hole-by-hole rounds
            // (isHoleByHole and not isBasicHoleByHole) open the hole-by-hole editor. Basic
            // hole-by-hole and total-only rounds open the plain score editor. Both paths log the
            // same analytics event.
            action = roundSummaryViewDataPublisher.filterNotNull { it.data() }.map<RoundSummaryViewData, ViewModelAction> { viewData ->
                if (viewData.isHoleByHole && !viewData.isBasicHoleByHole) {
                    TrackableViewModelAction(AnalyticsEvents.clickScoreSummaryEdit) {
                        navigationDelegate?.navigateToEditHoleByHole()
                    }
                } else {
                    TrackableViewModelAction(AnalyticsEvents.clickScoreSummaryEdit) {
                        navigationDelegate?.navigateToEditScore()
                    }
                }
            }
            // The button hides whenever the round reports canEdit false.
            hidden = roundSummaryViewDataPublisher.filterNotNull { it.data() }.map { viewData ->
                !viewData.canEdit
            }
            // Re-enables on its own when deleteInProgress returns to false.
            enabled = deleteInProgress.map { !it }
        }

    // The loading state comes straight from deleteInProgress, so the trash icon shows progress
    // during the delete call.
    override val lateInitSecondaryButton: LoadingButtonViewModel =
        MutableLoadingButtonViewModel(deleteInProgress, just(ViewModelAction.None)).apply {
            imageResource = just(StateSelector(GolfImageResource.TRASH_ICON))
            // Tapping only opens the confirmation dialog. The round is deleted later, when the
            // dialog action comes back.
            action = just(
                TrackableViewModelAction(AnalyticsEvents.clickScoreSummaryDelete) { startDelete() }
            )
            hidden = roundSummaryViewDataPublisher.filterNotNull { it.data() }.map { viewData ->
                !viewData.canDelete
            }
        }

    override fun addPhoto(path: String) {
        // No-op
    }

    override fun addVideo(path: String, thumbnailPath: String) {
        // No-op
    }

    // Shows the round's played-alone answer in read-only style, and its tap handler is empty.
    override fun playedAloneButtonContent(viewData: RoundSummaryViewData): YesNoButtonContent =
        YesNoButtonContent.build(
            i18N,
            i18N.get(KWordTranslation.CREATE_SCORE_PLAYED_ALONE_TITLE),
            viewData.playedAlone,
            YesNoButtonStyle.READ_ONLY
        ) {}

    override fun tournamentButtonContent(viewData: RoundSummaryViewData): YesNoButtonContent? {
        val content = YesNoButtonContent.build(
            i18N,
            i18N.get(KWordTranslation.CREATE_SCORE_TOURNAMENT_TITLE),
            viewData.isTournament,
            YesNoButtonStyle.READ_ONLY
        ) {}
        // The tournament row appears only for eighteen-hole rounds. A nine-hole round gets null,
        // so no row is shown.
        return if (viewData.isEighteenHoles) {
            content
        } else {
            null
        }
    }

    override fun deleteMedia(media: Media) {
        // No-op
    }

    override fun updateDate(date: Date) {
        // No-op
    }

    override fun updateVisibility(visibility: ScoreVisibility) {
        // No-op
    }

    override fun healthStatsDateUpdated(type: HealthStatsDateType, date: DateTime?) {
        // No-op
    }

    private fun startDelete() {
        // A single-button confirmation whose only action id is the delete id. It has no secondary
        // text, so closing the dialog any other way deletes nothing.
        val dialog = DialogNavigationData(
            DialogStyle.DEFAULT,
            GolfImageResource.TRASH_ICON_BG,
            i18N.get(KWordTranslation.SCORE_SUMMARY_DELETE_CONFIRMATION),
            null,
            listOf(
                DialogButton(
                    title = i18N.get(KWordTranslation.GENERIC_DELETE),
                    actionId = DELETE_DIALOG_ACTION_ID
                )
            )
        )

        // The dialog is serialized to JSON and handed to the navigation delegate on the UI queue.
        // If no delegate is attached, nothing is shown.
        uiQueue.dispatch {
            navigationDelegate?.showDialog(dialog.toJson())
        }
    }

    override fun handleDialogAction(actionId: String?, newState: Boolean?) {
        // The base handler runs first so its own dialog actions keep working. After that, only the
        // delete id starts the delete here, and any other id is ignored in this method.
        super.handleDialogAction(actionId, newState)
        when (actionId) {
            DELETE_DIALOG_ACTION_ID -> executeDelete()
        }
    }

    private fun executeDelete() {
        // Set before the call starts so the buttons switch state at once.
        deleteInProgress.value = true

        // On success the screen closes back to the member's profile. On error an error toast is
        // shown. Both are dispatched to the UI queue because the callbacks may not run on it.
        scoreSummaryUseCase.deleteRound()
            .onSuccess {
                uiQueue.dispatch {
                    navigationDelegate?.closeToMyProfile()
                }
            }
            .onError {
                uiQueue.dispatch {
                    navigationDelegate?.showToast(
                        message = i18N.get(KWordTranslation.SCORE_SUMMARY_ERROR_DELETING),
                        style = ToastStyle.ERROR
                    )
                }
            }
            .finally_ {
                // Runs after both success and error, so a failed delete leaves the buttons usable
                // again for a retry.
                deleteInProgress.value = false
            }
    }
}
