/*
 * Drives the match play setup screen. The player list from the use case is merged with any order
 * the user picks, paired with tee info, and turned into player rows whose move buttons shift a
 * player between teams. The scoring section writes into shared subjects. Those subjects decide
 * when the start button is enabled and feed game creation. Tapping start creates the match play
 * game, then either navigates to the round or shows an error dialog. Dialog button ids come back
 * through handleDialogAction, which reruns creation with the GPS download flag that button needs.
 */
package ca.renbedor.app.viewmodels.game.matchplaysetup

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.helper.formatter.Initials
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.GameSetupScoringSettings
import ca.renbedor.app.model.GameSetupScoringType
import ca.renbedor.app.model.MatchPlayGameSettings
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.game.GameSetupUseCase
import ca.renbedor.app.usecase.game.MatchPlayPlayerSetupViewData
import ca.renbedor.app.usecase.game.MatchPlaySetupUseCase
import ca.renbedor.app.usecase.score.holebyhole.CreateHoleByHoleScoreUseCase
import ca.renbedor.app.usecase.score.holebyhole.FetchTeeInfoError
import ca.renbedor.app.usecase.score.holebyhole.NoGPSDataAvailable
import ca.renbedor.app.usecase.score.holebyhole.StartRoundPlayerViewData
import ca.renbedor.app.usecase.score.holebyhole.StartRoundTeeUseCase
import ca.renbedor.app.usecase.score.summary.scoresummary.buildTeeInfo
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.mutable.MutableLoadingButtonViewModel
import ca.renbedor.app.viewmodels.common.mutable.MutableSBetSponsorViewModel
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.dialog.DialogButtonStyle
import ca.renbedor.app.viewmodels.dialog.DialogNavigationData
import ca.renbedor.app.viewmodels.dialog.DialogStyle
import ca.renbedor.app.viewmodels.game.GameSetupNavigationData
import ca.renbedor.app.viewmodels.game.common.GameSetupScoringSettingsSectionViewModel
import ca.renbedor.app.viewmodels.game.matchplaysetup.subviewmodels.MatchPlaySetupPlayerViewModel
import ca.renbedor.app.viewmodels.game.matchplaysetup.subviewmodels.MatchPlayTeamsSetupSectionViewModel
import ca.renbedor.app.viewmodels.game.matchplaysetup.subviewmodels.MutableMatchPlaySetupPlayerViewModel
import ca.renbedor.app.viewmodels.score.holebyhole.HoleByHoleNavigationData

import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

/**
 * startRoundTeeUseCase is a plain constructor parameter, not a property, so it is only used while
 * the player row publisher is built during construction.
 */
class MatchPlaySetupViewModelController(
    private val i18N: I18N,
    private val uiQueue: TrikotDispatchQueue,
    private val createHoleByHoleScoreUseCase: CreateHoleByHoleScoreUseCase,
    private val matchPlaySetupUseCase: MatchPlaySetupUseCase,
    private val gameSetupUseCase: GameSetupUseCase,
    startRoundTeeUseCase: StartRoundTeeUseCase,
    private val navigationData: GameSetupNavigationData
) : BaseViewModelController<MatchPlaySetupNavigationDelegate, MatchPlaySetupViewModel>(uiQueue) {

    override val analyticScreenName = "gamesMatchPlaySetup"

    /**
     * Drives the start button's loading state; createHoleByHole sets it true before any work and
     * clears it in the create call's finally block.
     */
    private val isLoading = Publishers.behaviorSubject(false)

    /**
     * Optional(null) means the user has not reordered anyone yet, so displayedPlayerList falls
     * back to the use case's list.
     */
    private val orderedPlayerList = Publishers.behaviorSubject<Optional<List<StartRoundPlayerViewData>>>(Optional(null))
    /**
     * Once a reorder is stored, its list wins over every later emission from getPlayers, because
     * the combined value prefers second.value whenever it is non-null.
     */
    private val displayedPlayerList = matchPlaySetupUseCase.getPlayers(navigationData.friends).safeCombine(orderedPlayerList).map { it.second.value ?: it.first }.shared()

    private val scoringSettings = Publishers.behaviorSubject(GameSetupScoringSettings.AUTOMATIC)
    /**
     * scoreType and gameSettings start without a value, so anything built on them waits until the
     * scoring section or scoreTypeUpdate sets one.
     */
    private val scoreType = Publishers.behaviorSubject<GameSetupScoringType>()
    private val gameSettings = Publishers.behaviorSubject<MatchPlayGameSettings>()

    /**
     * True only when exactly three friends were passed in; it switches the scoring section to team
     * mode and adds the gameSettings requirement to the start button.
     */
    private val hasTeam = navigationData.friends.size == 3

    /**
     * Rebuilt on every change to the player order or to the tee info, which is fetched once using
     * the first friend in navigationData.
     */
    private val playerViewModelsPublisher = displayedPlayerList
        .safeCombine(startRoundTeeUseCase.teesInfo(navigationData.friends[0], navigationData.courseId, navigationData.roundType))
        .map { (players, teesInfo) ->
            players.mapIndexed<StartRoundPlayerViewData, MatchPlaySetupPlayerViewModel> { index, playerViewData ->
                    val teeInfo = teesInfo.find { it.id == (playerViewData.teeId ?: navigationData.teeId) }
                    // Each player's tee is matched by the player's own teeId, or the round's teeId
                    // when that is null, and may stay null if no tee matches. Members are built
                    // from their round member data. Anonymous players get an empty name and
                    // initials when no anonymous name is set.
                    val playerInfo = playerViewData.member?.let {
                        MatchPlayPlayerSetupViewData.fromRoundMember(i18N, it, teeInfo, playerViewData.uniqueId)
                    } ?: MatchPlayPlayerSetupViewData(
                        id = playerViewData.uniqueId,
                        fullName = playerViewData.anonymousPlayerName ?: "",
                        initials = Initials.initials(playerViewData.anonymousPlayerName ?: ""),
                        teeInfo = teeInfo?.let { buildTeeInfo(i18N, it.name, it.length) }
                    )

                    // The icon follows position: index 0 gets no icon, index 1 gets move-down
                    // because tapping sends it to index 2, and index 2 and beyond get move-up
                    // because tapping sends them to index 1.
                    val teamIcon = when (index) {
                        0 -> null
                        1 -> GolfImageResource.MOVE_DOWN_ICON
                        else -> GolfImageResource.MOVE_UP_ICON
                    }

                    MutableMatchPlaySetupPlayerViewModel(
                        uniqueId = playerInfo.id,
                        imageUrl = playerInfo.imageUrl,
                        initials = playerInfo.initials,
                        name = playerInfo.fullName,
                        teeInfo = playerInfo.teeInfo,
                        moveIcon = teamIcon
                    ).apply {
                        // Captures this emission's playerViewData; onSwitchTeamTapped later finds
                        // it in the current list by equality, so a stale capture is ignored rather
                        // than moved.
                        moveButton.action = just(
                            TrackableViewModelAction(AnalyticsEvents.clickMatchPlayTeamMovePlayer) {
                                onSwitchTeamTapped(playerViewData)
                            }
                        )
                    }
                }
        }.shared()

    override val viewModel: MatchPlaySetupViewModel = object : MutableViewModel(), MatchPlaySetupViewModel {
        override val backButton: MutableButtonViewModel = button {
            imageResource = just(StateSelector(GolfImageResource.NAV_BACK_BUTTON_ARROW))
            action = just(ViewModelAction { navigationDelegate?.navigateBack() })
        }

        override val headerBackgroundImage: MutableImageViewModel = MutableImageViewModel(simpleImageFlowProvider(null, null, GolfImageResource.DOTS_TEXTURE))
        override val headerLogo: MutableImageViewModel = MutableImageViewModel(simpleImageFlowProvider(null, null, GolfImageResource.MATCH_PLAY_ICON))
        override val sponsor: MutableSBetSponsorViewModel = MutableSBetSponsorViewModel(i18N)

        // Shares playerViewModelsPublisher, so both this section and the start flow see the same
        // player order.
        override val teamsSection = MatchPlayTeamsSetupSectionViewModel(
            i18N = i18N,
            playersList = playerViewModelsPublisher
        )

        override val scoringTypeSection = GameSetupScoringSettingsSectionViewModel(
            isSkinsGame = false,
            scoringSettings = scoringSettings,
            scoreType = scoreType,
            gameSettings = gameSettings,
            hasTeam = hasTeam,
            i18N = i18N,
            scoreTypeUpdate = { type ->
                when (type) {
                    // GROSS is applied at once. NET is only applied after canPlayNetScore succeeds
                    // with true. Otherwise a dialog is shown and scoreType keeps its previous
                    // value.
                    GameSetupScoringType.GROSS -> scoreType.value = type
                    GameSetupScoringType.NET -> gameSetupUseCase.canPlayNetScore(navigationData.friends).onSuccess {
                        if (it) {
                            scoreType.value = type
                        } else {
                            // The dialog is posted to uiQueue because this runs inside a promise
                            // callback, and the navigation delegate is called from the UI queue
                            // elsewhere in this controller.
                            uiQueue.dispatch {
                                val data = DialogNavigationData(
                                        style = DialogStyle.DEFAULT,
                                        titleImage = GolfImageResource.DIALOG_INFO_ICON,
                                        title = i18N[KWordTranslation.GAME_SETUP_NET_SCORE_NOT_AVAILABLE_TITLE],
                                        message = i18N[KWordTranslation.GAME_SETUP_NET_SCORE_NOT_AVAILABLE_MESSAGE],
                                        buttons = listOf(DialogButton(title = i18N[KWordTranslation.GENERIC_OK])
                                    )
                                )
                                navigationDelegate?.showDialog(data.toJson())
                            }
                        }
                    }
                }
            }
        )

        // The tap always passes navigationData.downloadGpsData. Dialog retries may later override
        // it through handleDialogAction.
        override val startRoundButton = MutableLoadingButtonViewModel(
            loadingPublisher = isLoading, tapAction = just(
                TrackableViewModelAction(AnalyticsEvents.clickMatchPlaySetupStartRound, emptyMap()) {
                    createHoleByHole(navigationData.downloadGpsData)
                }
            )
        ).apply {
            text = just(i18N[KWordTranslation.START_ROUND_START_MATCH_PLAY_BUTTON_TITLE].uppercase())
            imageResource = just(StateSelector(GolfImageResource.COURSE_DETAILS_START_ROUND_BUTTON_ICON))
            // Enabled state by case: MANUAL is enabled at once. AUTOMATIC without a team is false
            // until scoreType emits, then true. AUTOMATIC with a team stays false until
            // gameSettings also emits. Changing scoringSettings restarts the chain and its
            // startWith(false).
            enabled = scoringSettings.switchMap { scoringSettings ->
                when (scoringSettings) {
                    GameSetupScoringSettings.MANUAL -> just(true)
                    GameSetupScoringSettings.AUTOMATIC -> scoreType.switchMap { scoreType ->
                        if (hasTeam) {
                            gameSettings.map { true }.startWith(false)
                        } else {
                            just(true)
                        }
                    }.startWith(false)
                }
            }
        }
    }

    /**
     * Only the three ids set in handleCreateError are acted on. Buttons with no actionId, such as
     * the tee info cancel button and the net score OK button, fall into the empty branch.
     */
    override fun handleDialogAction(actionId: String?, newState: Boolean?) {
        when (actionId) {
            RETRY_TEE_INFO_BUTTON_ID -> {
                // A tee info retry keeps the round's original GPS choice. The GPS error dialog
                // instead forces it off for continue-without or on for retry.
                createHoleByHole(navigationData.downloadGpsData)
            }
            CONTINUE_WITHOUT_BUTTON_ID -> {
                createHoleByHole(false)
            }
            RETRY_BUTTON_ID -> {
                createHoleByHole(true)
            }
            else -> {}
        }
    }

    // Moves the player across the team boundary: the player at index 1 goes to index 2, any other to index 1
    private fun onSwitchTeamTapped(playerViewData: StartRoundPlayerViewData) {
        // Reads the current displayed order once. For example, with [A, B, C, D], tapping B gives
        // [A, C, B, D], tapping C gives [A, C, B, D], and tapping D gives [A, D, B, C].
        Promise.from(displayedPlayerList).onSuccess { players ->
            val newOrder = players.toMutableList()
            val indexOfPlayer = players.indexOf(playerViewData)
            // A player missing from the current list is ignored, so no reorder is stored.
            if (indexOfPlayer == -1) return@onSuccess

            newOrder.removeAt(indexOfPlayer)
            if (indexOfPlayer == 1) {
                newOrder.add(2, playerViewData)
            } else {
                newOrder.add(1, playerViewData)
            }

            // Storing the new order makes displayedPlayerList emit it, which rebuilds every player
            // row and its move icon for the new positions.
            orderedPlayerList.value = Optional(newOrder)
        }
    }

    /**
     * The steps run in this order: show loading, build teams from the displayed order, snapshot
     * scoringSettings, then create the game using the current scoreType and gameSettings values. A
     * success navigates without the GPS warning, and any error goes to handleCreateError.
     */
    private fun createHoleByHole(downloadGpsData: Boolean) {
        isLoading.value = true
        matchPlaySetupUseCase.createMatchPlayTeams(displayedPlayerList).onSuccess { matchPlayTeams ->
            Promise.from(scoringSettings).onSuccess { scoringSettings ->
                createHoleByHoleScoreUseCase.createHoleByHoleMatchPlayGame(
                    navigationData.courseId,
                    navigationData.teeId,
                    navigationData.roundType,
                    downloadGpsData,
                    matchPlayTeams,
                    scoringSettings,
                    scoreType.value,
                    gameSettings.value
                ).onSuccess {
                    goToRound(false)
                }.onError { error ->
                    handleCreateError(error)
                }.finally {
                    isLoading.value = false
                }
            }
        }
    }

    /**
     * Posted to uiQueue because it is called from promise callbacks. The flag travels as JSON in
     * HoleByHoleNavigationData.
     */
    private fun goToRound(showNoGPSWarning: Boolean) {
        uiQueue.dispatch {
            navigationDelegate?.navigateToOngoingRound(HoleByHoleNavigationData(showNoGPSWarning).toJson())
        }
    }

    /**
     * NoGPSDataAvailable still opens the round, just with the warning flag set. FetchTeeInfoError
     * offers a retry or a cancel with no action id. Every other error offers to continue without
     * GPS or to retry with GPS forced on.
     */
    private fun handleCreateError(error: Throwable) {
        if (error is NoGPSDataAvailable) {
            goToRound(true)
        } else if (error is FetchTeeInfoError) {
            val buttons = listOf(
                DialogButton(i18N[KWordTranslation.GENERIC_RETRY], actionId = RETRY_TEE_INFO_BUTTON_ID),
                DialogButton(i18N[KWordTranslation.GENERIC_CANCEL], buttonStyle = DialogButtonStyle.CLEAR)
            )
            val data = DialogNavigationData(
                style = DialogStyle.DEFAULT,
                titleImage = GolfImageResource.DIALOG_INFO_ICON,
                title = i18N[KWordTranslation.START_ROUND_FETCH_TEE_INFO_TITLE],
                message = i18N[KWordTranslation.START_ROUND_FETCH_TEE_INFO_MESSAGE],
                buttons = buttons
            )

            uiQueue.dispatch {
                navigationDelegate?.showDialog(data.toJson())
            }
        } else {
            val buttons = listOf(
                DialogButton(i18N[KWordTranslation.START_ROUND_ERROR_DOWNLOAD_GPS_CONTINUE_WITHOUT_BUTTON],
                    actionId = CONTINUE_WITHOUT_BUTTON_ID
                ),
                DialogButton(i18N[KWordTranslation.GENERIC_RETRY], buttonStyle = DialogButtonStyle.CLEAR, actionId = RETRY_BUTTON_ID)
            )
            val data = DialogNavigationData(
                style = DialogStyle.DEFAULT,
                titleImage = GolfImageResource.COURSE_NEAREST_NO_ACCESS_ICON,
                title = i18N[KWordTranslation.START_ROUND_ERROR_DOWNLOAD_GPS_TITLE],
                message = i18N[KWordTranslation.START_ROUND_ERROR_DOWNLOAD_GPS_MESSAGE],
                buttons = buttons
            )

            uiQueue.dispatch {
                navigationDelegate?.showDialog(data.toJson())
            }
        }
    }

    /**
     * These ids link the buttons built in handleCreateError to the branches in handleDialogAction,
     * so a rename must match on both sides.
     */
    internal companion object {
        private const val CONTINUE_WITHOUT_BUTTON_ID = "CONTINUE_WITHOUT_BUTTON_ID"
        private const val RETRY_BUTTON_ID = "RETRY_BUTTON_ID"
        private const val RETRY_TEE_INFO_BUTTON_ID = "RETRY_TEE_INFO_BUTTON_ID"
    }
}
