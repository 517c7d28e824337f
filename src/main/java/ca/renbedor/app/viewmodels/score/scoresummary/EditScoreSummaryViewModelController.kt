/*
 * Edits a round's score summary on top of the shared summary controller, and sends every field
 * change (date, visibility, media, played alone, tournament) straight to EditScoreSummaryUseCase.
 * Saving runs in stages: the save button asks the use case for a validation state, then submits
 * directly, or opens the submit progress screen when media must be uploaded, or shows a dialog.
 * Results from that screen come back through handleBackData, and dialog choices come back through
 * handleDialogAction, which is how discarding and posting an incomplete round resume. The
 * submitInProgress subject is the one piece of mutable state, and navigation, toasts and dialogs
 * are run through uiQueue.
 */
package ca.renbedor.app.viewmodels.score.scoresummary

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.bootstrap.FeatureFlags
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Media
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.service.PermissionService
import ca.renbedor.app.usecase.healthstats.HealthStatsUseCase
import ca.renbedor.app.usecase.member.MemberProfileUseCase
import ca.renbedor.app.usecase.score.createscore.CreateScoreErrors
import ca.renbedor.app.usecase.score.summary.HoleByHoleSubmitScoreState
import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.RoundSummaryViewData
import ca.renbedor.app.usecase.score.summary.scoresummary.EditScoreSummaryUseCase
import ca.renbedor.app.usecase.score.summary.scoresummary.ScoreSummaryType
import ca.renbedor.app.usecase.score.summary.scoresummary.ScoreSummaryUseCase
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.common.LoadingButtonViewModel
import ca.renbedor.app.viewmodels.common.YesNoButtonContent
import ca.renbedor.app.viewmodels.common.YesNoButtonStyle
import ca.renbedor.app.viewmodels.common.mutable.MutableLoadingButtonViewModel
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.dialog.DialogButtonStyle
import ca.renbedor.app.viewmodels.dialog.DialogFactory
import ca.renbedor.app.viewmodels.dialog.DialogNavigationData
import ca.renbedor.app.viewmodels.dialog.DialogStyle
import ca.renbedor.app.vmd.bottomsheet.factory.BottomSheetFactory
import ca.renbedor.app.vmd.healthstats.HealthStatsDateType
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitBackData
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressNavigationData
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressResult
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressType

import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.soywiz.klock.Date
import com.soywiz.klock.DateTime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json

/**
 * Pins the base controller to EDIT_PAST_ROUND_SUMMARY mode and to the round summary for
 * ScoreSummaryType.EDIT_SCORE_SUMMARY. It supplies fixed values for the base controller's other
 * inputs: just(false), two empty text-image contents and no achievements.
 */
class EditScoreSummaryViewModelController constructor(
    i18N: I18N,
    dialogFactory: DialogFactory,
    permissionService: PermissionService,
    memberProfileUseCase: MemberProfileUseCase,
    healthStatsUseCase: HealthStatsUseCase,
    scoreSummaryUseCase: ScoreSummaryUseCase,
    private val editScoreSummaryUseCase: EditScoreSummaryUseCase,
    private val uiQueue: TrikotDispatchQueue,
    viewModelScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()),
    bottomSheetFactory: BottomSheetFactory,
    featureFlags: FeatureFlags
) : AbstractScoreSummaryViewModelController(
    i18N,
    dialogFactory,
    permissionService,
    healthStatsUseCase,
    memberProfileUseCase.currentMemberProfile(),
    i18N.get(KWordTranslation.SCORE_SUMMARY_TITLE),
    scoreSummaryUseCase.roundSummary(ScoreSummaryType.EDIT_SCORE_SUMMARY),
    AbstractScoreSummaryViewModelController.ScoreSummaryMode.EDIT_PAST_ROUND_SUMMARY,
    uiQueue,
    "editingScoreSummary",
    just(false),
    flowOf(PilotTextImageContent("", null)),
    flowOf(PilotTextImageContent("", null)),
    viewModelScope = viewModelScope,
    bottomSheetFactory = bottomSheetFactory,
    achievements = emptyFlow(),
    featureFlags = featureFlags
) {
    /**
     * Starts false and is raised only while doExecuteSubmitScore waits on the use case. The media
     * path through the progress screen never sets it.
     */
    private val submitInProgress: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    /**
     * Receives submitInProgress as its first argument. A tap logs clickEditHoleByHoleScoreSave and
     * starts the validated save in executeSubmitScore, not the raw submit.
     */
    override val lateInitPrimaryButton: LoadingButtonViewModel = MutableLoadingButtonViewModel(
        submitInProgress,
        just(
            TrackableViewModelAction(
                AnalyticsEvents.clickEditHoleByHoleScoreSave,
                action = {
                    executeSubmitScore()
                }
            )
        )
    ).apply {
        // The translated save title is uppercased here, so the translation itself can be in any
        // case.
        setText(just(i18N.get(KWordTranslation.EDIT_SCORE_SUMMARY_SAVE_BUTTON_TITLE).uppercase()))
        setImageResource(just(StateSelector(GolfImageResource.BUTTON_ARROW_UP)))
    }

    /**
     * Its first argument is a constant just(false) rather than submitInProgress. A tap logs the
     * discard event and only opens a confirmation dialog; nothing is deleted until that dialog
     * answers.
     */
    override val lateInitSecondaryButton: LoadingButtonViewModel = MutableLoadingButtonViewModel(
        just(false),
        just(
            TrackableViewModelAction(
                AnalyticsEvents.clickEditHoleByHoleScoreDiscard,
                action = {
                    showDiscardDialog()
                }
            )
        )
    ).apply {
        setImageResource(just(StateSelector(GolfImageResource.TRASH_ICON)))
    }

    /**
     * Returns null unless exactly one player is listed. For example, with two players the content
     * is built and then dropped by takeIf. A toggle writes the new state to the use case.
     */
    override fun playedAloneButtonContent(viewData: RoundSummaryViewData): YesNoButtonContent? {
        return YesNoButtonContent.build(
            i18N,
            i18N.get(KWordTranslation.CREATE_SCORE_PLAYED_ALONE_TITLE),
            viewData.playedAlone,
            YesNoButtonStyle.EDITABLE
        ) { state ->
            editScoreSummaryUseCase.updatePlayedAlone(state)
        }.takeIf { viewData.players.size == 1 }
    }

    /**
     * The same pattern as the played-alone toggle, but the content is kept only when
     * viewData.isEighteenHoles is true, so a nine-hole round gets null.
     */
    override fun tournamentButtonContent(viewData: RoundSummaryViewData): YesNoButtonContent? {
        return YesNoButtonContent.build(
            i18N,
            i18N.get(KWordTranslation.CREATE_SCORE_TOURNAMENT_TITLE),
            viewData.isTournament,
            YesNoButtonStyle.EDITABLE
        ) { state ->
            editScoreSummaryUseCase.updateIsTournament(state)
        }.takeIf { viewData.isEighteenHoles }
    }

    override fun handleBackData(key: String?, serializedData: String?) {
        // The base handler runs first, so base handling of other keys is kept. This override only
        // adds the result of the submit progress screen.
        super.handleBackData(key, serializedData)
        // Only this key with non-null data is decoded. Any other key, or null data, is left to the
        // base class alone.
        if (key == "ROUND_SUBMIT_PROGRESS_RESULT" && serializedData != null) {
            val data =
                Json.decodeFromString(RoundSubmitBackData.serializer(), serializedData)
            // Success shows the success toast and closes the screen. Every other result goes to
            // submitError, the same error toasts used after a direct submit.
            when (val result = data.result) {
                is RoundSubmitProgressResult.Success -> submitSuccess()
                else -> submitError(result)
            }
        }
    }

    override fun handleDialogAction(actionId: String?, newState: Boolean?) {
        // The base handler runs first. Any action id not matched below is ignored here.
        super.handleDialogAction(actionId, newState)
        when (actionId) {
            // Reached when the single button of the discard dialog built in showDiscardDialog is
            // tapped.
            DELETE_DIALOG_ACTION_ID -> executeDiscardScore()
            "SUBMIT_ROUND" -> {
                // Submits without asking for the validation state again, because the user already
                // chose to post the incomplete round anyway.
                doExecuteSubmitScore()
            }
        }
    }

    /**
     * This and the following overrides write each edit straight to the use case and keep no copy
     * in the controller.
     */
    override fun updateDate(date: Date) {
        editScoreSummaryUseCase.updateGameDate(date)
    }

    override fun updateVisibility(visibility: ScoreVisibility) {
        editScoreSummaryUseCase.updateVisibility(visibility)
    }

    override fun deleteMedia(media: Media) {
        editScoreSummaryUseCase.removeMedia(media)
    }

    override fun addPhoto(path: String) {
        editScoreSummaryUseCase.addLocalMedia(Media.Type.IMAGE, path)
    }

    override fun addVideo(path: String, thumbnailPath: String) {
        editScoreSummaryUseCase.addLocalMedia(Media.Type.VIDEO, path, thumbnailPath)
    }

    override fun healthStatsDateUpdated(type: HealthStatsDateType, date: DateTime?) {
    }

    /**
     * The dialog has one button, and its actionId is DELETE_DIALOG_ACTION_ID, so the actual delete
     * happens later in handleDialogAction → executeDiscardScore.
     */
    private fun showDiscardDialog() {
        val button = DialogButton(
            title = i18N.get(KWordTranslation.EDIT_SCORE_SUMMARY_DISCARD_BUTTON_TITLE),
            actionId = DELETE_DIALOG_ACTION_ID
        )
        val data = DialogNavigationData(
            style = DialogStyle.DEFAULT,
            titleImage = GolfImageResource.TRASH_ICON_BG,
            title = i18N.get(KWordTranslation.EDIT_SCORE_SUMMARY_DISCARD_DIALOG_CONFIRMATION),
            message = null,
            buttons = listOf(button)
        )
        // Showing the dialog is posted to uiQueue, because the button action that calls this may
        // run off that queue.
        uiQueue.dispatch {
            navigationDelegate?.showDialog(
                data.toJson()
            )
        }
    }

    private fun executeDiscardScore() {
        // Deletes through the use case before closing, so the close never happens ahead of the
        // delete call.
        editScoreSummaryUseCase.delete()
        navigationDelegate?.close()
    }

    /**
     * Only inspects the round here. Submitting or warning is chosen from the state the use case
     * reports, together with the hole numbers it lists as missing.
     */
    private fun executeSubmitScore() {
        editScoreSummaryUseCase
            .submitScoreState()
            .onSuccess {
                when (it.state) {
                    // Rounds with media to upload go to the progress screen instead of submitting
                    // here. Their outcome arrives later in handleBackData.
                    HoleByHoleSubmitScoreState.VALID_WITH_MEDIA_TO_UPLOAD -> doExecuteSubmitScoreWithMedia()
                    HoleByHoleSubmitScoreState.VALID -> doExecuteSubmitScore()
                    // Holes missing only for friends do not block saving the main player's round.
                    HoleByHoleSubmitScoreState.MISSING_FRIENDS_HOLES -> {
                        doExecuteSubmitScore()
                    }
                    // The three cases where the main player is missing holes share one plain OK
                    // dialog that does not let the user submit.
                    HoleByHoleSubmitScoreState.MISSING_MAIN_PLAYER_HOLES_MATCH_PLAY_GAME,
                    HoleByHoleSubmitScoreState.MISSING_MAIN_PLAYER_HOLES_SKINS_GAME,
                    HoleByHoleSubmitScoreState.MISSING_MAIN_PLAYER_HOLES_STROKE_PLAY -> showMissingHolesDialog(
                        it.missingHoleNumbers
                    )
                    // Skins rounds with holes that have no winner block saving and list those
                    // holes.
                    HoleByHoleSubmitScoreState.MISSING_SKINS_GAME_WINNERS -> showMissingSkinsGameWinnersDialog(
                        it.missingHoleNumbers
                    )
                    // Match play rounds with holes that have no winner block saving in the same
                    // way.
                    HoleByHoleSubmitScoreState.MISSING_MATCH_PLAY_WINNERS -> showMissingMatchPlayWinnersDialog(
                        it.missingHoleNumbers
                    )
                    // This is the only missing-holes case the user can override. The dialog it
                    // shows offers to post anyway.
                    HoleByHoleSubmitScoreState.MISSING_MAIN_PLAYER_HOLES_SUBMITTABLE_STROKE_PLAY -> showIncompleteRoundDialogStrokePlaySubmittable(
                        it.missingHoleNumbers
                    )
                }
            }
    }

    /**
     * Of the two buttons, only post-anyway carries an actionId. That id, SUBMIT_ROUND, is routed
     * by handleDialogAction to doExecuteSubmitScore.
     */
    private fun showIncompleteRoundDialogStrokePlaySubmittable(
        missingHoleNumbers: List<Int>
    ) {
        uiQueue.dispatch {
            val data = DialogNavigationData(
                style = DialogStyle.DEFAULT,
                titleImage = GolfImageResource.DIALOG_INFO_ICON,
                title = i18N.get(KWordTranslation.ROUND_SUMMARY_NOT_FINISHED_TITLE),
                message = i18N.t(
                    KWordTranslation.ROUND_SUMMARY_STOKE_PLAY_INCOMPLETE_MESSAGE,
                    missingHoleNumbers.size,
                    "hole_numbers" to missingHoleNumbers.joinToString(", ")
                ),
                buttons = listOf(
                    DialogButton(
                        title = i18N.get(KWordTranslation.ROUND_SUMMARY_STOKE_PLAY_EDIT_ROUND),
                        buttonIcon = GolfImageResource.BUTTON_EDIT_RED
                    ),
                    DialogButton(
                        title = i18N.get(KWordTranslation.ROUND_SUMMARY_STOKE_PLAY_POST_ANYWAYS),
                        buttonStyle = DialogButtonStyle.DARK,
                        buttonIcon = GolfImageResource.BUTTON_ARROW_BLACK,
                        actionId = "SUBMIT_ROUND"
                    )
                )
            )
            navigationDelegate?.showDialog(
                data.toJson()
            )
        }
    }

    /**
     * Picks the MANY text when more than one hole is missing: [4, 9] gives MANY with "4, 9", and
     * [4] gives ONE with "4". An empty list also takes ONE, with an empty hole list.
     */
    private fun showMissingHolesDialog(missingHoleNumbers: List<Int>) {
        uiQueue.dispatch {
            navigationDelegate?.showDialog(
                DialogNavigationData(
                    style = DialogStyle.DEFAULT,
                    titleImage = GolfImageResource.DIALOG_INFO_ICON,
                    title = i18N.get(KWordTranslation.EDIT_SCORE_SUMMARY_NOT_FINISHED_TITLE),
                    message = i18N.t(
                        if (missingHoleNumbers.size > 1) KWordTranslation.ROUND_SUMMARY_NOT_FINISHED_MESSAGE_MANY else KWordTranslation.ROUND_SUMMARY_NOT_FINISHED_MESSAGE_ONE,
                        "hole_numbers" to missingHoleNumbers.joinToString(", ")
                    ),
                    buttons = listOf(
                        DialogButton(
                            title = i18N.get(KWordTranslation.GENERIC_OK)
                        )
                    )
                ).toJson()
            )
        }
    }

    /**
     * Same ONE/MANY choice and hole-list formatting as showMissingHolesDialog, using the
     * skins-winner texts and a single OK button.
     */
    private fun showMissingSkinsGameWinnersDialog(missingHoleNumbers: List<Int>) {
        uiQueue.dispatch {
            navigationDelegate?.showDialog(
                DialogNavigationData(
                    style = DialogStyle.DEFAULT,
                    titleImage = GolfImageResource.DIALOG_INFO_ICON,
                    title = i18N.get(KWordTranslation.ROUND_SUMMARY_MISSING_SKINS_GAME_WINNERS_TITLE),
                    message = i18N.t(
                        if (missingHoleNumbers.size > 1) KWordTranslation.ROUND_SUMMARY_MISSING_SKINS_GAME_WINNERS_MESSAGE_MANY else KWordTranslation.ROUND_SUMMARY_MISSING_SKINS_GAME_WINNERS_MESSAGE_ONE,
                        "hole_numbers" to missingHoleNumbers.joinToString(", ")
                    ),
                    buttons = listOf(
                        DialogButton(
                            title = i18N.get(KWordTranslation.GENERIC_OK)
                        )
                    )
                ).toJson()
            )
        }
    }

    /**
     * Same ONE/MANY choice and hole-list formatting again, using the match-play-winner texts.
     */
    private fun showMissingMatchPlayWinnersDialog(missingHoleNumbers: List<Int>) {
        uiQueue.dispatch {
            navigationDelegate?.showDialog(
                DialogNavigationData(
                    style = DialogStyle.DEFAULT,
                    titleImage = GolfImageResource.DIALOG_INFO_ICON,
                    title = i18N.get(KWordTranslation.ROUND_SUMMARY_MISSING_MATCH_PLAY_WINNERS_TITLE),
                    message = i18N.t(
                        if (missingHoleNumbers.size > 1) KWordTranslation.ROUND_SUMMARY_MISSING_MATCH_PLAY_WINNERS_MESSAGE_MANY else KWordTranslation.ROUND_SUMMARY_MISSING_MATCH_PLAY_WINNERS_MESSAGE_ONE,
                        "hole_numbers" to missingHoleNumbers.joinToString(", ")
                    ),
                    buttons = listOf(
                        DialogButton(
                            title = i18N.get(KWordTranslation.GENERIC_OK)
                        )
                    )
                ).toJson()
            )
        }
    }

    /**
     * Hands the upload and submit work to the progress screen, tagged EDIT_ROUND_BY_ROUND. This
     * controller learns the outcome only through the ROUND_SUBMIT_PROGRESS_RESULT back data.
     */
    private fun doExecuteSubmitScoreWithMedia() {
        uiQueue.dispatch {
            navigationDelegate?.navigationToSubmitProgress(
                RoundSubmitProgressNavigationData(
                    RoundSubmitProgressType.EDIT_ROUND_BY_ROUND
                ).toJson()
            )
        }
    }

    /**
     * Reached both after a direct submit and after a Success result from the progress screen.
     */
    private fun submitSuccess() {
        uiQueue.dispatch {
            navigationDelegate?.showToast(
                i18N.get(KWordTranslation.EDIT_SCORE_SUMMARY_SAVE_SUCCESS_MESSAGE),
                ToastStyle.SUCCESS
            )
            // Runs in the same dispatched block after the toast call, so the success toast is
            // requested before leaving for the profile.
            navigationDelegate?.closeToMyProfile()
        }
    }

    /**
     * Each failure type maps to its own error toast: invalid adjusted gross, duplicate score, or a
     * generic edit error.
     */
    private fun submitError(result: RoundSubmitProgressResult) {
        uiQueue.dispatch {
            when (result) {
                is RoundSubmitProgressResult.InvalidADJGrossScore -> {
                    navigationDelegate?.showToast(
                        i18N.get(KWordTranslation.ROUND_SUMMARY_INVALID_ADJ_ERROR_MESSAGE),
                        ToastStyle.ERROR
                    )
                }
                is RoundSubmitProgressResult.DuplicateScore -> {
                    navigationDelegate?.showToast(
                        i18N.get(KWordTranslation.ROUND_SUMMARY_DUPLICATE_SCORE_ERROR_MESSAGE),
                        ToastStyle.ERROR
                    )
                }
                is RoundSubmitProgressResult.GenericError -> {
                    navigationDelegate?.showToast(
                        i18N.get(KWordTranslation.EDIT_SCORE_SUMMARY_ERROR_SUBMITTING),
                        ToastStyle.ERROR
                    )
                }
                is RoundSubmitProgressResult.Success -> {
                    // already processed
                }
            }
        }
    }

    /**
     * The direct submit path, used when no media needs uploading or when the user confirmed
     * posting an incomplete round.
     */
    private fun doExecuteSubmitScore() {
        // Set before calling submit, so the primary button sees the in-progress state for the
        // whole request.
        submitInProgress.value = true
        editScoreSummaryUseCase
            .submit()
            .onSuccess {
                // Shares the success handling with the progress screen path.
                submitSuccess()
            }
            .onError { error ->
                submitError(
                    when (error) {
                        is CreateScoreErrors.InvalidADJGrossScoreError -> RoundSubmitProgressResult.InvalidADJGrossScore
                        is CreateScoreErrors.DuplicateScoreError -> RoundSubmitProgressResult.DuplicateScore
                        else -> RoundSubmitProgressResult.GenericError
                    }
                )
            }
            .finally {
                // Cleared in finally, so the flag drops after either success or error and the save
                // button can be used again.
                submitInProgress.value = false
            }
    }

    companion object {
        /**
         * The action id placed on the discard dialog's button and matched in handleDialogAction.
         * Both places must use this constant for the delete to run.
         */
        private const val DELETE_DIALOG_ACTION_ID = "delete"
    }
}
