/*
 * Loads the current member and the received scorecard once in init, stores them in a private
 * InternalState and rebuilds the whole sheet content from that state on every change. Accept and
 * decline go to the use case, set isLoading while the call runs and close the sheet on success.
 * The visibility choice travels out to a separate bottom sheet and returns through handleBackData,
 * which updates the state and so the visibility button.
 */
package ca.renbedor.app.viewmodels.score.sendscore

import ca.renbedor.app.extensions.mapToStateFlowEagerly
import ca.renbedor.app.extensions.stateFlowOf
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.usecase.member.MemberProfileUseCase
import ca.renbedor.app.usecase.member.MemberViewData
import ca.renbedor.app.usecase.score.card.ScorecardFactory as ScorecardViewDataFactory
import ca.renbedor.app.usecase.score.send.ReceiveScorecardUseCase
import ca.renbedor.app.usecase.score.send.ReceiveScorecardViewData
import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.ScoreVisibilityViewData
import ca.renbedor.app.usecase.score.summary.scoresummary.toDifferential
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.common.GolfButtonContent
import ca.renbedor.app.viewmodels.common.GolfButtonStyle
import ca.renbedor.app.viewmodels.common.WarningBoxContent
import ca.renbedor.app.vmd.bottomsheet.factory.BottomSheetFactory
import ca.renbedor.app.vmd.common.BaseBottomSheetViewModelImpl
import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate
import ca.renbedor.app.vmd.scorecard.ScorecardPlayerContent
import ca.renbedor.app.vmd.scorecard.ScorecardPlayerHeaderContent
import ca.renbedor.app.vmd.scorecard.factory.ScorecardFactory
import com.dralanor.pilot.components.PilotButton
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The sheet a golfer gets when another golfer sent them a scorecard: the round, the golfer's own
 * scorecard in it, the visibility it will have, and accept or decline. A sheet with nothing to
 * approve closes itself.
 */
class ReceiveScorecardViewModelImpl(
    private val receiveScorecardUseCase: ReceiveScorecardUseCase,
    private val profileUseCase: MemberProfileUseCase,
    private val i18N: I18N,
    cancellableManager: CancellableManager,
    private val viewModelScope: CoroutineScope,
    private val scorecardFactory: ScorecardFactory,
    private val navigationDelegate: () -> VMDBaseNavigationDelegate?,
    private val bottomSheetFactory: BottomSheetFactory
) : BaseBottomSheetViewModelImpl(cancellableManager), ReceiveScorecardViewModel {

    /**
     * The single source for content; every change here rebuilds the sheet through
     * mapToStateFlowEagerly.
     */
    private val internalState = MutableStateFlow(InternalState())

    init {
        // The member is read before the scorecard; an exception from either closes the sheet, as
        // does an empty or non-approvable result.
        viewModelScope.launch {
            try {
                val member = profileUseCase.currentMember()
                // Only a Value result is kept; member and view data are stored in one update, so
                // content never holds one without the other.
                when (val viewData = receiveScorecardUseCase.getReceiveScorecard()) {
                    is ReceiveScorecardViewData.Value -> internalState.update {
                        it.copy(member = member, viewData = viewData)
                    }
                    ReceiveScorecardViewData.Empty,
                    ReceiveScorecardViewData.NotApprovable -> close()
                }
            } catch (ex: Exception) {
                close()
            }
        }
    }

    /**
     * Built again on each state change; until the scorecard is read the round fields are empty.
     */
    override val content: StateFlow<ReceiveScorecardContent> =
        internalState.mapToStateFlowEagerly(viewModelScope) { buildContent(it) }

    private fun buildContent(state: InternalState): ReceiveScorecardContent {
        val viewData = state.viewData
        // Null until the member is loaded; until then the visibility button has no label text or
        // icon, and tapping it does nothing.
        val visibility = state.member?.let { ScoreVisibilityViewData(state.visibility, it.profileVisibility) }

        return ReceiveScorecardContent(
            title = i18N.get(KWordTranslation.RECEIVE_SCORECARD_TITLE).uppercase(),
            subTitle = i18N.get(KWordTranslation.RECEIVE_SCORECARD_SUBTITLE),
            roundInfo = viewData?.let { "${it.recordedBy} • ${it.date}" } ?: "",
            courseName = viewData?.courseName ?: "",
            scorecard = viewData?.let { buildScorecard(it, state.member) },
            warningBox = WarningBoxContent(text = i18N.get(KWordTranslation.RECEIVE_SCORECARD_WARNING)),
            visibilityTitle = i18N.get(KWordTranslation.CREATE_SCORE_VISIBILITY_TITLE).uppercase(),
            visibilityButton = PilotButton(
                stateFlowOf(
                    GolfButtonContent(
                        text = visibility?.let { i18N.get(it.labelKey) } ?: "",
                        leadingIcon = visibility?.iconPilot,
                        trailingIcon = GolfPilotImageResource.CARET_RIGHT,
                        style = GolfButtonStyle.WHITE
                    )
                )
            ) {
                // Opens the visibility sheet with the current choice serialized to JSON; the pick
                // comes back through handleBackData.
                visibility?.let {
                    navigationDelegate()?.showBottomSheet(bottomSheetFactory.scoreVisibility(it).toJson())
                }
            },
            acceptButton = PilotButton(
                stateFlowOf(
                    GolfButtonContent(
                        text = i18N.get(KWordTranslation.RECEIVE_SCORECARD_ACCEPT).uppercase(),
                        style = GolfButtonStyle.SECONDARY_RED,
                        isLoading = state.isLoading
                    )
                )
            ) {
                // Ignored before the scorecard is loaded and while a call is running, which blocks
                // double submission.
                if (viewData != null && !state.isLoading) accept(state.visibility)
            },
            declineButton = PilotButton(
                stateFlowOf(
                    GolfButtonContent(
                        text = i18N.get(KWordTranslation.RECEIVE_SCORECARD_DECLINE).uppercase(),
                        style = GolfButtonStyle.GHOST
                    )
                )
            ) {
                // Same guard as accept; decline sends no visibility.
                if (viewData != null && !state.isLoading) decline()
            }
        )
    }

    /**
     * The current golfer's row of the received round: each copy lists its receiver first (a copy
     * sent to an e-mail has no card id in that row); null when the round has no players.
     */
    private fun buildScorecard(viewData: ReceiveScorecardViewData.Value, member: MemberViewData?): ScorecardPlayerContent? {
        // A round without hole by hole scores has no scorecard row.
        val score = viewData.holeByHoleScore ?: return null
        // The receiver is the first player in the list, so index 0 is used both for the lookup and
        // for the view data.
        val playerIndex = 0
        val player = score.playerList.firstOrNull() ?: return null
        val playerViewData = ScorecardViewDataFactory(i18N).buildScorecardPlayerViewData(
            shortVersion = false,
            player = player,
            playerIndex = playerIndex,
            roundType = score.roundType,
            skinsGame = score.skinsGame,
            matchPlay = score.matchPlay,
            course = score.course,
            scoreToPar = player.courseDiffToPar.toDifferential(),
            showName = true,
            playerImage = member?.imageUrl
        )
        // Wraps the view data into the sheet's row: a header with image, initial, name, tee info
        // and score to par, and the short, non-sharing stats rows from scorecardFactory.
        return ScorecardPlayerContent(
            identifier = playerViewData.uniqueId,
            header = ScorecardPlayerHeaderContent(
                playerViewData.imageUrl,
                playerViewData.initial,
                playerViewData.name,
                playerViewData.teeInfo,
                playerViewData.scoreToPar
            ),
            statsRow = scorecardFactory.buildStatsRows(
                playerViewData = playerViewData,
                isFullVersion = false,
                isForSharing = false,
                split18HolesInHaft = true
            )
        )
    }

    /**
     * Sets isLoading before the call, so the buttons ignore taps and accept shows its loading
     * state; success shows a toast and closes, failure shows an error toast and leaves the sheet
     * open for another try, and finally_ clears isLoading either way.
     */
    private fun accept(visibility: ScoreVisibility) {
        internalState.update { it.copy(isLoading = true) }
        receiveScorecardUseCase.acceptScorecard(visibility)
            .onSuccess {
                navigationDelegate()?.showToast(
                    message = i18N.get(KWordTranslation.RECEIVE_SCORECARD_ACCEPT_SUCCESS),
                    style = ToastStyle.SUCCESS
                )
                close()
            }
            .onError {
                navigationDelegate()?.showToast(
                    message = i18N.get(KWordTranslation.RECEIVE_SCORECARD_ACCEPT_ERROR),
                    style = ToastStyle.ERROR
                )
            }
            .finally_ {
                internalState.update { it.copy(isLoading = false) }
            }
    }

    /**
     * Works like accept but shows no toasts: on failure the sheet stays open with loading cleared
     * and no message.
     */
    private fun decline() {
        internalState.update { it.copy(isLoading = true) }
        receiveScorecardUseCase.declineScorecard()
            .onSuccess { close() }
            .finally_ {
                internalState.update { it.copy(isLoading = false) }
            }
    }

    /**
     * The visibility sheet hands back the picked visibility's name as the key; other keys are
     * ignored.
     */
    override fun handleBackData(key: String?, serializedData: String?) {
        // A null or unknown key gives no visibility, so the state is left as it was.
        ScoreVisibility.safeValueOf(key)?.let { visibility ->
            internalState.update { it.copy(visibility = visibility) }
        }
    }

    /**
     * Visibility starts at PUBLIC until the user picks another; isLoading covers both accept and
     * decline calls.
     */
    private data class InternalState(
        val member: MemberViewData? = null,
        val viewData: ReceiveScorecardViewData.Value? = null,
        val visibility: ScoreVisibility = ScoreVisibility.PUBLIC,
        val isLoading: Boolean = false
    )

    override val screenName: String = "Receive scorecard"
}
