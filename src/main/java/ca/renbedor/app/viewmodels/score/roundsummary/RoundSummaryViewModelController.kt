/*
 * Drives the summary screen for a newly entered hole-by-hole round. It hands the round data stream
 * to the base summary controller and wires a submit button and a delete button. On submit it
 * checks the health stats status, asks the use case whether the round can be submitted, and then
 * either submits or shows a dialog for the missing holes or winners. A "SUBMIT_ROUND" action from
 * those dialogs comes back through handleDialogAction to executeSubmit. That path either posts the
 * round directly or hands off to a progress screen, and both routes end in submitSuccess or
 * submitError. The two behavior subjects submitInProgress and deleteInProgress drive the loading
 * state of the two buttons.
 */
package ca.renbedor.app.viewmodels.score.roundsummary

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.bootstrap.FeatureFlags
import ca.renbedor.app.extensions.stateFlowOf
import ca.renbedor.app.helper.uuid.UUIDGenerator
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Media
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.repository.SubmitHoleByHoleScoreOutcome
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.service.PermissionService
import ca.renbedor.app.usecase.application.ApplicationUseCase
import ca.renbedor.app.usecase.healthstats.HealthStatsUseCase
import ca.renbedor.app.usecase.member.MemberProfileUseCase
import ca.renbedor.app.usecase.score.createscore.CreateScoreErrors
import ca.renbedor.app.usecase.score.summary.HoleByHoleSubmitScoreState
import ca.renbedor.app.usecase.score.summary.roundsummary.RoundSummaryUseCase
import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.RoundSummaryViewData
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
import ca.renbedor.app.viewmodels.score.scoresummary.AbstractScoreSummaryViewModelController
import ca.renbedor.app.vmd.bottomsheet.factory.BottomSheetFactory
import ca.renbedor.app.vmd.healthstats.HealthStatsDateType
import ca.renbedor.app.vmd.healthstats.HealthStatsStatus
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitBackData
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressNavigationData
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressResult
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressType

import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher
import com.soywiz.klock.Date
import com.soywiz.klock.DateTime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.json.Json

/**
 * The base controller receives fixed values for this screen: the NEW_ROUND_SUMMARY mode, a
 * like/comment section that never becomes ready (false.just()), empty likes and comments button
 * contents, and no achievements. The default scope runs on Dispatchers.Main.immediate with a
 * SupervisorJob, so one failing child coroutine does not cancel the others.
 */
class RoundSummaryViewModelController(
    i18N: I18N,
    dialogFactory: DialogFactory,
    permissionService: PermissionService,
    memberProfileUseCase: MemberProfileUseCase,
    private val roundSummaryUseCase: RoundSummaryUseCase,
    healthStatsUseCase: HealthStatsUseCase,
    private val applicationUseCase: ApplicationUseCase,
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
    i18N.get(KWordTranslation.ROUND_SUMMARY_TITLE),
    roundSummaryUseCase.getData(),
    AbstractScoreSummaryViewModelController.ScoreSummaryMode.NEW_ROUND_SUMMARY,
    uiQueue,
    analyticScreenName = "roundSummary",
    likeCommentsSectionReadyToShow = false.just(),
    likesButtonContent = stateFlowOf(PilotTextImageContent("", null)),
    commentsButtonContent = stateFlowOf(PilotTextImageContent("", null)),
    viewModelScope = viewModelScope,
    bottomSheetFactory = bottomSheetFactory,
    achievements = emptyFlow(),
    featureFlags = featureFlags
) {

    override fun handleBackData(key: String?, serializedData: String?) {
        // The base class handles its own keys first, and this override only adds the round-summary
        // keys.
        super.handleBackData(key, serializedData)

        when (key) {
            "ROUND_SUBMIT_PROGRESS_RESULT" -> serializedData?.let {
                // kotlinx.serialization throws if the payload does not match RoundSubmitBackData,
                // and nothing here catches that exception.
                val data = Json.decodeFromString(RoundSubmitBackData.serializer(), it)
                // Every result other than Success goes to submitError, which maps it to an error
                // toast.
                when (data.result) {
                    is RoundSubmitProgressResult.Success -> submitSuccess(data.result.outcome)
                    else -> submitError(data.result)
                }
            }

            "SEND_SCORE_CARD_RESULT" -> {
                // Returning from the send-scorecard screen ends the flow the same way a COMPLETED
                // submit does.
                close()
            }
        }
    }

    /**
     * The constructor parameter is not a val, so it is kept here for the two stroke-play dialogs,
     * which take their content from the factory.
     */
    private val dialogFactory = dialogFactory
    /**
     * Starts at false and feeds the primary button's loading state. Only noMediaRoundSubmit sets
     * it to true; the media path hands off to another screen without setting it.
     */
    private val submitInProgress = Publishers.behaviorSubject(false)
    /**
     * Feeds the secondary button's loading state. executeDelete sets it to true, and its finally_
     * sets it back to false.
     */
    private val deleteInProgress = Publishers.behaviorSubject(false)

    /**
     * The plural key is used only when more than one hole is missing, so an empty or one-item list
     * gets the ONE message. For example, [3, 7] uses the MANY key with hole_numbers "3, 7". Only
     * the submit button has an actionId; cancel just dismisses.
     */
    private fun showIncompleteRoundDialogMatchPlay(missingHoleNumbers: List<Int>) {
        // Called from a promise callback, so the dialog is posted to the UI queue.
        uiQueue.dispatch {
            navigationDelegate?.showDialog(
                DialogNavigationData(
                    style = DialogStyle.DEFAULT,
                    titleImage = GolfImageResource.DIALOG_INFO_ICON,
                    title = i18N.get(KWordTranslation.ROUND_SUMMARY_NOT_FINISHED_MATCH_PLAY_TITLE),
                    message = i18N.t(
                        KWordTranslation.ROUND_SUMMARY_NOT_FINISHED_MATCH_PLAY_MESSAGE_MANY.takeIf { missingHoleNumbers.size > 1 }
                            ?: KWordTranslation.ROUND_SUMMARY_NOT_FINISHED_MATCH_PLAY_MESSAGE_ONE,
                        "hole_numbers" to missingHoleNumbers.joinToString(separator = ", ")
                    ),
                    buttons = listOf(
                        DialogButton(
                            title = i18N.get(KWordTranslation.ROUND_SUMMARY_FRIENDS_NOT_FINISHED_SUBMIT_BUTTON_TITLE),
                            actionId = "SUBMIT_ROUND",
                        ),
                        DialogButton(
                            title = i18N.get(KWordTranslation.ROUND_SUMMARY_NOT_FINISHED_CANCEL_BUTTON_TITLE),
                            buttonStyle = DialogButtonStyle.CLEAR
                        )
                    )
                ).toJson()
            )
        }
    }

    /**
     * This dialog has only an OK button with no actionId, so the user cannot submit from it and
     * must fill in the winners first.
     */
    private fun showMissingMatchPlayGameWinnersDialog(missingHoleNumbers: List<Int>) {
        uiQueue.dispatch {
            navigationDelegate?.showDialog(
                DialogNavigationData(
                    style = DialogStyle.DEFAULT,
                    titleImage = GolfImageResource.DIALOG_INFO_ICON,
                    title = i18N.get(KWordTranslation.ROUND_SUMMARY_MISSING_MATCH_PLAY_WINNERS_TITLE),
                    message = i18N.t(
                        KWordTranslation.ROUND_SUMMARY_MISSING_MATCH_PLAY_WINNERS_MESSAGE_MANY.takeIf { missingHoleNumbers.size > 1 }
                            ?: KWordTranslation.ROUND_SUMMARY_MISSING_MATCH_PLAY_WINNERS_MESSAGE_ONE,
                        "hole_numbers" to missingHoleNumbers.joinToString(separator = ", ")
                    ),
                    buttons = listOf(
                        DialogButton(i18N.get(KWordTranslation.GENERIC_OK))
                    )
                ).toJson()
            )
        }
    }

    /**
     * The title, message and buttons come entirely from DialogFactory, unlike the match-play and
     * skins dialogs, which are built inline.
     */
    private fun showIncompleteRoundDialogStrokePlaySubmittable(missingHoleNumbers: List<Int>) {
        uiQueue.dispatch {
            navigationDelegate?.showDialog(
                dialogFactory.incompleteRoundDialogStrokePlaySubmittable(missingHoleNumbers)
                    .toJson()
            )
        }
    }

    private fun showIncompleteRoundDialogStrokePlay(missingHoleNumbers: List<Int>) {
        uiQueue.dispatch {
            navigationDelegate?.showDialog(
                dialogFactory.incompleteRoundDialogStrokePlay(missingHoleNumbers)
                    .toJson()
            )
        }
    }

    /**
     * Same layout as the match-play dialog, with skins-game keys, including a SUBMIT_ROUND button
     * that lets the user submit anyway.
     */
    private fun showIncompleteRoundDialogSkinsGame(missingHoleNumbers: List<Int>) {
        uiQueue.dispatch {
            navigationDelegate?.showDialog(
                DialogNavigationData(
                    style = DialogStyle.DEFAULT,
                    titleImage = GolfImageResource.DIALOG_INFO_ICON,
                    title = i18N.get(KWordTranslation.ROUND_SUMMARY_NOT_FINISHED_SKINS_GAME_TITLE),
                    message = i18N.t(
                        KWordTranslation.ROUND_SUMMARY_NOT_FINISHED_SKINS_GAME_MESSAGE_MANY.takeIf { missingHoleNumbers.size > 1 }
                            ?: KWordTranslation.ROUND_SUMMARY_NOT_FINISHED_SKINS_GAME_MESSAGE_ONE,
                        "hole_numbers" to missingHoleNumbers.joinToString(separator = ", ")
                    ),
                    buttons = listOf(
                        DialogButton(
                            title = i18N.get(KWordTranslation.ROUND_SUMMARY_FRIENDS_NOT_FINISHED_SUBMIT_BUTTON_TITLE),
                            actionId = "SUBMIT_ROUND",
                        ),
                        DialogButton(
                            title = i18N.get(KWordTranslation.ROUND_SUMMARY_NOT_FINISHED_CANCEL_BUTTON_TITLE),
                            buttonStyle = DialogButtonStyle.CLEAR
                        )
                    )
                ).toJson()
            )
        }
    }

    /**
     * Like the match-play winners dialog, this one offers only OK and cannot lead to a submit.
     */
    private fun showMissingSkinsGameWinnersDialog(missingHoleNumbers: List<Int>) {
        uiQueue.dispatch {
            navigationDelegate?.showDialog(
                DialogNavigationData(
                    style = DialogStyle.DEFAULT,
                    titleImage = GolfImageResource.DIALOG_INFO_ICON,
                    title = i18N.get(KWordTranslation.ROUND_SUMMARY_MISSING_SKINS_GAME_WINNERS_TITLE),
                    message = i18N.t(
                        KWordTranslation.ROUND_SUMMARY_MISSING_SKINS_GAME_WINNERS_MESSAGE_MANY.takeIf { missingHoleNumbers.size > 1 }
                            ?: KWordTranslation.ROUND_SUMMARY_MISSING_SKINS_GAME_WINNERS_MESSAGE_ONE,
                        "hole_numbers" to missingHoleNumbers.joinToString(separator = ", ")
                    ),
                    buttons = listOf(
                        DialogButton(i18N.get(KWordTranslation.GENERIC_OK))
                    )
                ).toJson()
            )
        }
    }

    /**
     * Here the singular and plural keys are named HOLE_MESSAGE and HOLES_MESSAGE. The rule is the
     * same: plural only for more than one missing hole.
     */
    private fun showFriendsRoundsIncompleteDialog(missingHoleNumbers: List<Int>) {
        uiQueue.dispatch {
            navigationDelegate?.showDialog(
                DialogNavigationData(
                    style = DialogStyle.DEFAULT,
                    titleImage = GolfImageResource.DIALOG_INFO_ICON,
                    title = i18N.get(KWordTranslation.ROUND_SUMMARY_FRIENDS_NOT_FINISHED_HOLES_TITLE),
                    message = i18N.t(
                        KWordTranslation.ROUND_SUMMARY_FRIENDS_NOT_FINISHED_HOLES_MESSAGE.takeIf { missingHoleNumbers.size > 1 }
                            ?: KWordTranslation.ROUND_SUMMARY_FRIENDS_NOT_FINISHED_HOLE_MESSAGE,
                        "hole_numbers" to missingHoleNumbers.joinToString(separator = ", ")
                    ),
                    buttons = listOf(
                        DialogButton(
                            title = i18N.get(KWordTranslation.ROUND_SUMMARY_FRIENDS_NOT_FINISHED_SUBMIT_BUTTON_TITLE),
                            actionId = "SUBMIT_ROUND",
                        ),
                        DialogButton(
                            title = i18N.get(KWordTranslation.ROUND_SUMMARY_NOT_FINISHED_CANCEL_BUTTON_TITLE),
                            buttonStyle = DialogButtonStyle.CLEAR
                        )
                    )
                ).toJson()
            )
        }
    }

    /**
     * Reads the round data through a promise and takes its media list, using an empty list when
     * the value is null. With no media the round is posted directly. Otherwise the progress screen
     * takes over, and its outcome is read in handleBackData under the ROUND_SUBMIT_PROGRESS_RESULT
     * key.
     */
    private fun executeSubmit() {
        Promise.from(roundSummaryUseCase.getData().map { it.value?.medias ?: listOf() }).onSuccess { medias ->
            if (medias.isEmpty()) noMediaRoundSubmit()
            else {
                // Health stats are captured when the navigation runs, so later edits on this
                // screen are not part of the data passed on.
                uiQueue.dispatch {
                    navigationDelegate?.navigationToSubmitProgress(
                        RoundSubmitProgressNavigationData(
                            type = RoundSubmitProgressType.NEW_ROUND_BY_ROUND,
                            holeByHoleHealthStats = healthStatsViewModel.data()
                        ).toJson()
                    )
                }
            }
        }
    }

    /**
     * The flag is set before the call so the button shows loading at once. finally_ clears it
     * whether the call succeeds or fails.
     */
    private fun noMediaRoundSubmit() {
        submitInProgress.value = true

        roundSummaryUseCase
            .submitRound(healthStatsViewModel.data())
            .onSuccess { outcome ->
                uiQueue.dispatch {
                    // Both outcomes navigate or show toasts, so they are dispatched to the UI
                    // queue.
                    submitSuccess(outcome)
                }
            }
            .onError { error ->
                uiQueue.dispatch {
                    // Use-case errors are turned into RoundSubmitProgressResult values so this
                    // path and the progress-screen path share submitError. For example,
                    // DuplicateScoreError becomes DuplicateScore and shows the duplicate-score
                    // toast. Unknown errors fall back to GenericError.
                    when (error) {
                        is CreateScoreErrors.InvalidADJGrossScoreError -> submitError(
                            RoundSubmitProgressResult.InvalidADJGrossScore
                        )

                        is CreateScoreErrors.DuplicateScoreError -> submitError(
                            RoundSubmitProgressResult.DuplicateScore
                        )

                        else -> submitError(
                            RoundSubmitProgressResult.GenericError
                        )
                    }
                }
            }.finally_ {
                submitInProgress.value = false
            }
    }

    /**
     * The when expression covers both outcomes. SCORECARDS_TO_SEND leads to the send-scorecard
     * screen, whose SEND_SCORE_CARD_RESULT back key then calls close.
     */
    private fun submitSuccess(submitOutcome: SubmitHoleByHoleScoreOutcome) {
        when (submitOutcome) {
            SubmitHoleByHoleScoreOutcome.COMPLETED -> close()
            SubmitHoleByHoleScoreOutcome.SCORECARDS_TO_SEND -> openSendScorecards()
        }
    }

    /**
     * When rate-my-app is due after posting, it is marked as seen before navigating and the
     * profile opens with the rating flag. Otherwise the profile opens with the post-score ad unit
     * id read from i18N.
     */
    private fun close() {
        if (applicationUseCase.shouldLaunchRateMyAppAfterPostingScore) {
            applicationUseCase.markRateMyAppAsSeenAfterPostingScore()
            navigationDelegate?.closeToMyProfile(shouldLaunchRateMyApp = true)
        } else {
            navigationDelegate?.closeToMyProfile(i18N.get(KWordTranslation.AD_UNIT_ID_POST_SCORE))
        }
    }

    private fun openSendScorecards() {
        navigationDelegate?.navigateToSendScorecard()
    }

    /**
     * Success is a no-op here because successes go through submitSuccess. Each error case shows
     * its own error toast.
     */
    private fun submitError(result: RoundSubmitProgressResult) {
        when (result) {
            is RoundSubmitProgressResult.Success -> Unit
            is RoundSubmitProgressResult.InvalidADJGrossScore -> navigationDelegate?.showToast(
                i18N.get(KWordTranslation.ROUND_SUMMARY_INVALID_ADJ_ERROR_MESSAGE),
                ToastStyle.ERROR
            )

            is RoundSubmitProgressResult.DuplicateScore -> navigationDelegate?.showToast(
                i18N.get(KWordTranslation.ROUND_SUMMARY_DUPLICATE_SCORE_ERROR_MESSAGE),
                ToastStyle.ERROR
            )

            is RoundSubmitProgressResult.GenericError -> navigationDelegate?.showToast(
                i18N.get(KWordTranslation.ROUND_SUMMARY_ERROR_SUBMITTING),
                ToastStyle.ERROR
            )
        }
    }

    /**
     * Follows the submit pattern: the flag goes on first, success closes the screen, failure shows
     * a delete-error toast, and finally_ clears the flag.
     */
    private fun executeDelete() {
        deleteInProgress.value = true

        roundSummaryUseCase
            .deleteRound()
            .onSuccess {
                uiQueue.dispatch {
                    navigationDelegate?.close()
                }
            }
            .onError {
                uiQueue.dispatch {
                    navigationDelegate?.showToast(
                        i18N.get(KWordTranslation.ROUND_SUMMARY_ERROR_DELETING),
                        ToastStyle.ERROR
                    )
                }
            }.finally_ {
                deleteInProgress.value = false
            }
    }

    override fun handleDialogAction(actionId: String?, newState: Boolean?) {
        // The base handler runs first. A null actionId is ignored, and only the two ids below are
        // handled here.
        super.handleDialogAction(actionId, newState)

        actionId?.let {
            when (actionId) {
                // DELETE_DIALOG_ACTION_ID comes from the delete confirmation button.
                // "SUBMIT_ROUND" comes from the incomplete-round dialogs that allow submitting
                // anyway.
                DELETE_DIALOG_ACTION_ID -> executeDelete()
                "SUBMIT_ROUND" -> executeSubmit()
            }
        }
    }

    /**
     * The analytics payload counts videos and pictures separately. For example, two videos and one
     * image give videoCount 2 and pictureCount 1. The payload follows the round data, so the
     * button gets a new action with each value.
     */
    private val submitAction: Publisher<ViewModelAction> =
        roundSummaryUseCase.getData().safeCombine(healthStatsUseCase.healthStatsPermission()).map { (state, booleanValue) ->
                val medias = state.value?.medias ?: emptyList()
                // Reported as "on" only when the permission stream emits true and the use case
                // says stats should be recorded. Either being false gives "off".
                val healthStatisticsStatus = if (booleanValue && healthStatsUseCase.shouldRecordStats()) "on" else "off"
        TrackableViewModelAction(
            AnalyticsEvents.clickRoundSummaryPostRound,
                mutableMapOf(
                    "videoCount" to medias.filter { it.mediaType == Media.Type.VIDEO }.size,
                    "pictureCount" to medias.filter { it.mediaType == Media.Type.IMAGE }.size,
                    "healthStatisticsStatus" to healthStatisticsStatus
                )
        ) {
            // The health stats status is checked before any validation. An Error status shows its
            // message as a toast, and no submit happens.
            when (val state = healthStatsViewModel.healthStatsStatus()) {
                is HealthStatsStatus.Data,
                HealthStatsStatus.Off -> {
                    // The submit state carries both a verdict and the list of missing hole numbers
                    // that the dialogs display.
                    roundSummaryUseCase.submitScoreState().onSuccess { submitScoreState ->
                        when (submitScoreState.state) {
                            // Both valid states take the same path, because executeSubmit itself
                            // decides between a direct post and the progress screen based on
                            // media.
                            HoleByHoleSubmitScoreState.VALID,
                            HoleByHoleSubmitScoreState.VALID_WITH_MEDIA_TO_UPLOAD -> executeSubmit()

                            // Each missing-data state opens its own dialog. Only the match-play,
                            // skins, friends and possibly factory-built dialogs offer a way to
                            // submit anyway.
                            HoleByHoleSubmitScoreState.MISSING_MAIN_PLAYER_HOLES_STROKE_PLAY ->
                                showIncompleteRoundDialogStrokePlay(
                                    submitScoreState.missingHoleNumbers
                                )

                            HoleByHoleSubmitScoreState.MISSING_MAIN_PLAYER_HOLES_MATCH_PLAY_GAME ->
                                showIncompleteRoundDialogMatchPlay(
                                    submitScoreState.missingHoleNumbers
                                )

                            HoleByHoleSubmitScoreState.MISSING_MAIN_PLAYER_HOLES_SKINS_GAME ->
                                showIncompleteRoundDialogSkinsGame(
                                    submitScoreState.missingHoleNumbers
                                )

                            HoleByHoleSubmitScoreState.MISSING_MAIN_PLAYER_HOLES_SUBMITTABLE_STROKE_PLAY ->
                                showIncompleteRoundDialogStrokePlaySubmittable(
                                    submitScoreState.missingHoleNumbers
                                )

                            HoleByHoleSubmitScoreState.MISSING_SKINS_GAME_WINNERS ->
                                showMissingSkinsGameWinnersDialog(
                                    submitScoreState.missingHoleNumbers
                                )

                            HoleByHoleSubmitScoreState.MISSING_FRIENDS_HOLES -> {
                                showFriendsRoundsIncompleteDialog(submitScoreState.missingHoleNumbers)
                            }

                            HoleByHoleSubmitScoreState.MISSING_MATCH_PLAY_WINNERS ->
                                showMissingMatchPlayGameWinnersDialog(submitScoreState.missingHoleNumbers)
                        }
                    }
                }

                is HealthStatsStatus.Error -> uiQueue.dispatch {
                    navigationDelegate?.showToast(state.message, ToastStyle.ERROR)
                }
            }
        }
        }

    /**
     * Clicking delete only opens a confirmation. The actual delete waits for the dialog's single
     * button, whose DELETE_DIALOG_ACTION_ID reaches handleDialogAction.
     */
    private val deleteAction =
        TrackableViewModelAction(
            AnalyticsEvents.clickRoundSummaryDeleteRound
        ) {
            val data = DialogNavigationData(
                style = DialogStyle.DEFAULT,
                titleImage = GolfImageResource.TRASH_ICON_BG,
                title = i18N.get(KWordTranslation.ROUND_SUMMARY_DELETE_CONFIRMATION),
                message = null,
                buttons =  listOf(
                    DialogButton(
                        title = i18N.get(KWordTranslation.GENERIC_DELETE),
                        actionId = DELETE_DIALOG_ACTION_ID,
                    )
                )
            )

            uiQueue.dispatch {
                // Dispatched to the UI queue like every other dialog in this controller.
                navigationDelegate?.showDialog(data.toJson())
            }
        }

    /**
     * The content is built every time but returned only when there is exactly one player. A null
     * return hides the played-alone toggle.
     */
    override fun playedAloneButtonContent(viewData: RoundSummaryViewData): YesNoButtonContent? {
        val content = YesNoButtonContent.build(
            i18N,
            i18N.get(KWordTranslation.CREATE_SCORE_PLAYED_ALONE_TITLE),
            viewData.playedAlone,
            YesNoButtonStyle.EDITABLE
        ) {
            // Each toggle writes straight to the use case, which then emits new view data.
            roundSummaryUseCase.updatePlayedAlone(it)
        }
        return content.takeIf { viewData.players.size == 1 }
    }

    /**
     * The tournament toggle appears only for eighteen-hole rounds and is null otherwise.
     */
    override fun tournamentButtonContent(viewData: RoundSummaryViewData): YesNoButtonContent? {
        val content = YesNoButtonContent.build(
            i18N,
            i18N.get(KWordTranslation.CREATE_SCORE_TOURNAMENT_TITLE),
            viewData.isTournament,
            YesNoButtonStyle.EDITABLE
        ) {
            roundSummaryUseCase.updateIsTournament(it)
        }
        return content.takeIf { viewData.isEighteenHoles }
    }

    /**
     * Loading follows submitInProgress, and the action comes from the submitAction stream, so the
     * analytics payload updates whenever the round data or health permission changes. The label is
     * uppercased once, when the button is created.
     */
    override val lateInitPrimaryButton: LoadingButtonViewModel =
        MutableLoadingButtonViewModel(submitInProgress, submitAction).apply {
            setText(i18N.get(KWordTranslation.ROUND_SUMMARY_SUBMIT_SCORE).uppercase().just())
            setImageResource(
                StateSelector(
                    GolfImageResource.BUTTON_ARROW_UP
                ).just()
            )
        }

    /**
     * The delete action does not depend on data, so a single-value stream wraps it.
     */
    override val lateInitSecondaryButton: LoadingButtonViewModel =
        MutableLoadingButtonViewModel(deleteInProgress, deleteAction.just()).apply {
            setImageResource(
                StateSelector(
                    GolfImageResource.TRASH_ICON
                ).just()
            )
        }

    /**
     * Seeds the health stats view model with the round's start and end times. Nothing is seeded
     * when the start time is null, while a null end time is passed through.
     */
    init {
        Promise.from(roundSummaryUseCase.getData()).onSuccess {
            it.value?.gameStartDateTime?.let { gameStartDateTime ->
                healthStatsViewModel.initialValues(
                    gameStartDateTime,
                    it.value?.gameEndDateTime
                )
            }
        }
    }

    override fun healthStatsDateUpdated(type: HealthStatsDateType, date: DateTime?) {
        when (type) {
            // A null start date is ignored, so the stored game start time can never be cleared
            // this way.
            HealthStatsDateType.START_DATE -> if (date != null) {
                roundSummaryUseCase.updateGameDateTime(date)
            }

            // The end date is forwarded even when null, which clears the stored end time.
            HealthStatsDateType.END_DATE -> roundSummaryUseCase.updateGameEndDateTime(date)
        }
    }

    override fun updateDate(date: Date) {
        // The health stats view model is updated before the round data, so both stay on the same
        // day.
        healthStatsViewModel.gameDateUpdated(date)
        roundSummaryUseCase.updateGameDate(date)
    }

    override fun updateVisibility(visibility: ScoreVisibility) {
        roundSummaryUseCase.updateVisibility(visibility)
    }

    override fun deleteMedia(media: Media) {
        roundSummaryUseCase.deleteMedia(media)
    }

    /**
     * Each added photo gets a fresh UUID, so adding the same path twice creates two separate media
     * entries.
     */
    override fun addPhoto(path: String) {
        roundSummaryUseCase.addMedia(
            Media.Local(
                mediaType = Media.Type.IMAGE,
                uniqueId = UUIDGenerator.generateUUID(),
                filePath = path
            )
        )
    }

    /**
     * Same as addPhoto, but marked as a video and carrying the thumbnail path as well.
     */
    override fun addVideo(path: String, thumbnailPath: String) {
        roundSummaryUseCase.addMedia(
            Media.Local(
                mediaType = Media.Type.VIDEO,
                uniqueId = UUIDGenerator.generateUUID(),
                filePath = path,
                thumbnailFilePath = thumbnailPath
            )
        )
    }

    companion object {
        /**
         * This constant must match the actionId on the delete confirmation button for
         * handleDialogAction to trigger executeDelete.
         */
        const val DELETE_DIALOG_ACTION_ID = "delete"
    }
}
