/*
 * Builds the per-hole statistics page of a hole-by-hole scorecard, with one player view model per
 * player plus optional skins and match-play winner pickers and a sponsor block. Every read of
 * current data goes through holeByHoleScorePublisher: derived publishers feed the child view
 * models, and each user edit first takes a value from that publisher, applies an immutable
 * "with…Updated" change on uiQueue, then hands the result to updateHoleByHoleScore. The
 * constructor-time holeByHoleScore only decides which sections exist and which players get rows.
 * Dialogs are sent to the navigation delegate as JSON built from DialogNavigationData.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.GolfClub
import ca.renbedor.app.model.HoleByHoleGameType
import ca.renbedor.app.model.HoleByHoleMatchPlay
import ca.renbedor.app.model.HoleByHolePlayer
import ca.renbedor.app.model.HoleByHoleScore
import ca.renbedor.app.model.HoleByHoleSkinsGame
import ca.renbedor.app.model.HoleScore
import ca.renbedor.app.model.withGameScoreUpdatedIfNeeded
import ca.renbedor.app.repository.AdvancedStatsSettingType
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.score.holebyhole.HoleByHoleMemberViewData
import ca.renbedor.app.usecase.score.summary.scoresummary.buildTeeInfo
import ca.renbedor.app.usecase.stats.AdvancedStatsSettingsUseCase
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.common.mutable.MutableSBetSponsorViewModel
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.dialog.DialogNavigationData
import ca.renbedor.app.viewmodels.dialog.DialogStyle
import ca.renbedor.app.viewmodels.dialog.TextWithImage
import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher
import ca.renbedor.app.repository.AdvancedStatsSetting
import ca.renbedor.app.viewmodels.dialog.DialogButtonPickerStyle

class HoleByHoleStatsPageViewModelImpl(
    private val navigationDelegate: () -> BaseNavigationDelegate?,
    private val advancedStatsSettingsUseCase: AdvancedStatsSettingsUseCase,
    private val updateHoleByHoleScore: (HoleByHoleScore) -> Promise<HoleByHoleScore>,
    private val holeNumber: Int,
    private val par: Int,
    private val holeByHoleScore: HoleByHoleScore,
    private val holeByHoleScorePublisher: Publisher<HoleByHoleScore>,
    private val i18N: I18N,
    private val uiQueue: TrikotDispatchQueue
) : MutableViewModel(), HoleByHoleStatsPageViewModel {
    /**
     * The sponsor block is created for every game type except stroke play, so it is null only in
     * plain stroke-play rounds.
     */
    override val sponsor: MutableSBetSponsorViewModel? = if (holeByHoleScore.gameType != HoleByHoleGameType.STROKE_PLAY) MutableSBetSponsorViewModel(i18N) else null

    /**
     * Exists only when the initial score has a skins game; the callback re-reads the latest score
     * instead of the captured skinsGame so a stale snapshot is never written back.
     */
    override val skinsResults: HoleByHoleSkinsResultViewModel? = holeByHoleScore.skinsGame?.let { skinsGame ->
        MutableHoleByHoleSkinsResultViewModel(
            i18N = i18N,
            isAutomaticScoring = skinsGame.isAutomaticScoring,
            holeNumber = holeNumber,
            players = holeByHoleScore.playerList,
            skinsGame = getSkinsDataPublisher()
        ) { selectedWinner ->
            val selectedWinnerNumber = selectedWinner.toInt()

            // Returning from the labelled lambda skips the update entirely, so automatic scoring
            // blocks any manual winner choice.
            getValueOnUiQueue(holeByHoleScorePublisher) { updatedHoleByHoleScore ->
                updatedHoleByHoleScore.skinsGame?.let { updatedSkinsGame ->
                    if (updatedSkinsGame.isAutomaticScoring) {
                        displayAutomaticScoringMessage()
                        return@getValueOnUiQueue
                    }

                    // Selecting the current winner again clears it, acting as a toggle: with
                    // winner 2 stored, tapping 2 stores null while tapping 1 stores 1.
                    val currentHoleWinner = updatedSkinsGame.holeWinners[holeNumber]
                    val newSkinsGame = if (currentHoleWinner == selectedWinnerNumber) {
                        updatedSkinsGame.withWinnerUpdated(holeNumber, null)
                    } else {
                        updatedSkinsGame.withWinnerUpdated(holeNumber, selectedWinnerNumber)
                    }

                    // Only the skins part changes; the rest of the latest score is kept as read.
                    updateHoleByHoleScore(updatedHoleByHoleScore.withSkinsUpdated(newSkinsGame))
                }
            }
        }
    }
    /**
     * Same flow as the skins picker, but a locked hole is refused after the automatic-scoring
     * check, so automatic scoring wins when both apply.
     */
    override val matchPlayResults: HoleByHoleMatchPlayResultViewModel? = holeByHoleScore.matchPlay?.let { matchPlay ->
        MutableHoleByHoleMatchPlayResultViewModel(
            i18N = i18N,
            holeNumber = holeNumber,
            players = holeByHoleScore.playerList,
            isAutomaticScoring = matchPlay.isAutomaticScoring,
            matchPlayData = getMathPlayDataPublisher()
        ) { selectedWinner ->
            val selectedWinnerNumber = selectedWinner.toInt()

            getValueOnUiQueue(holeByHoleScorePublisher) { updatedHoleByHoleScore ->
                updatedHoleByHoleScore.matchPlay?.let { updatedMatchPlay ->
                    if (updatedMatchPlay.isAutomaticScoring) {
                        displayAutomaticScoringMessage()
                        return@getValueOnUiQueue
                    }

                    if (updatedMatchPlay.isHoleLocked(holeNumber)) {
                        displayHoleLockMessage()
                        return@getValueOnUiQueue
                    }

                    // Match play reads the winner through holeWinner() while skins indexes
                    // holeWinners directly; the toggle rule is the same.
                    val currentHoleWinner = updatedMatchPlay.holeWinner(holeNumber)
                    val newMatchPlay = if (currentHoleWinner == selectedWinnerNumber) {
                        updatedMatchPlay.withWinnerUpdated(holeNumber, null)
                    } else {
                        updatedMatchPlay.withWinnerUpdated(holeNumber, selectedWinnerNumber)
                    }

                    updateHoleByHoleScore(updatedHoleByHoleScore.withMatchPlayUpdated(newMatchPlay))
                }
            }
        }
    }
    /**
     * Built once from the initial player list; later changes to the list do not add or remove
     * rows, though each row's values keep following the publisher.
     */
    override val holePlayerList: List<HoleByHolePlayerViewModel> = buildPlayerListForHole()
    /**
     * The hole number as text identifies this page among the pages of other holes.
     */
    override var comparableId: String = holeNumber.toString()

    /**
     * Drops scores without a skins game, skips repeats of an equal game, and shares one upstream
     * subscription among its subscribers.
     */
    private fun getSkinsDataPublisher(): Publisher<HoleByHoleSkinsGame> {
        return holeByHoleScorePublisher
            .filterNotNull { it.skinsGame }
            .distinctUntilChanged()
            .shared()
    }

    private fun getMathPlayDataPublisher(): Publisher<HoleByHoleMatchPlay> {
        return holeByHoleScorePublisher
            .filterNotNull { it.matchPlay }
            .distinctUntilChanged()
            .shared()
    }

    /**
     * Only the success path is handled, so a failed promise leaves the action unrun; the action
     * always runs on uiQueue, which lets callers show dialogs directly.
     */
    private fun <T> getValueOnUiQueue(publisher: Publisher<T>, action: (T) -> Unit) {
        Promise.from(publisher).onSuccess { updatedValue ->
            uiQueue.dispatch { action(updatedValue) }
        }
    }

    /**
     * Index decides role: the player at index 0 gets advanced stats and the "my scorecard" title,
     * the one at index 1 the "other scorecard" title, and any others no title, so three players
     * give my, other and null.
     */
    private fun buildPlayerListForHole(): List<MutableHoleByHolePlayerViewModel> {
        return holeByHoleScore.playerList.mapIndexed { index, player ->
            val playerHoleScorePublisher = getPlayerHoleScorePublisher(player)

            val memberData = HoleByHoleMemberViewData.fromHoleScoreMember(player.member, hasAdvancedStats = index == 0)
            val label = when {
                memberData.hasAdvancedStats -> i18N.get(KWordTranslation.HOLE_BY_HOLE_SCORECARD_MY_SCORECARD)
                index == 1 -> i18N.get(KWordTranslation.HOLE_BY_HOLE_SCORECARD_OTHER_SCORECARD)
                else -> null
            }
            val teeInfo = buildTeeInfo(i18N, player.teeName, player.yardage)
            // Course-to-par total for the row, separate from the per-hole score stream.
            val courseDiffToParPublisher = getPlayerCourseScorePublisher(player)
            // Shares the same score stream and update path as the row; par 3 is passed on as a
            // flag, and stats are built only for the advanced-stats player.
            val statsBuilder = HoleByHoleStatsBuilder(
                holeScore = playerHoleScorePublisher,
                scoreUpdate = { holeScore -> updatePlayerScore(player, holeScore) },
                statsSettings = advancedStatsSettingsUseCase.settings(),
                isPar3 = par == 3,
                clubSelectionAction = clubSelectionAction(holeNumber),
                i18N = i18N
            )
            // The stroke picker starts at the hole's par.
            MutableHoleByHolePlayerViewModel(
                memberViewData = memberData,
                teeInfo = teeInfo,
                sectionTitle = label,
                scoreUpdate = { holeScore -> updatePlayerScore(player, holeScore) },
                score = playerHoleScorePublisher,
                courseScoreToPar = courseDiffToParPublisher,
                strokeInitialValue = par,
                i18N = i18N,
                showAdvancedStatsAction = showAdvancedStatsDialog(),
                stats = statsBuilder.buildStats(memberData.hasAdvancedStats),
                showNetScore = holeByHoleScore.matchPlay?.isNetScoring ?: holeByHoleScore.skinsGame?.isNetScoring ?: false
            )
        }
    }

    /**
     * The parameter shadows the holeNumber field with the same value; the list order is the order
     * shown in the picker, 31 clubs from driver through the lob wedge.
     */
    private fun clubSelectionAction(holeNumber: Int) = ViewModelAction {
        val allClubs = listOf(
            GolfClub.DRIVER,

            GolfClub.TWO_WOOD,
            GolfClub.THREE_WOOD,
            GolfClub.FOUR_WOOD,
            GolfClub.FIVE_WOOD,
            GolfClub.SIX_WOOD,
            GolfClub.SEVEN_WOOD,
            GolfClub.EIGHT_WOOD,
            GolfClub.NINE_WOOD,

            GolfClub.ONE_HYBRID,
            GolfClub.TWO_HYBRID,
            GolfClub.THREE_HYBRID,
            GolfClub.FOUR_HYBRID,
            GolfClub.FIVE_HYBRID,
            GolfClub.SIX_HYBRID,
            GolfClub.SEVEN_HYBRID,
            GolfClub.EIGHT_HYBRID,
            GolfClub.NINE_HYBRID,

            GolfClub.ONE_IRON,
            GolfClub.TWO_IRON,
            GolfClub.THREE_IRON,
            GolfClub.FOUR_IRON,
            GolfClub.FIVE_IRON,
            GolfClub.SIX_IRON,
            GolfClub.SEVEN_IRON,
            GolfClub.EIGHT_IRON,
            GolfClub.NINE_IRON,

            GolfClub.PITCHING_WEDGE,
            GolfClub.GAP_WEDGE,
            GolfClub.SAND_WEDGE,
            GolfClub.LOB_WEDGE
        )

        // The selection mark comes from the first player's score for this hole, the same player
        // who holds advanced stats; if that player has no score yet, no club is marked.
        Promise.from(holeByHoleScorePublisher).onSuccess { updatedHoleByHoleScore ->
            val score = updatedHoleByHoleScore.playerList[0].getScore(holeNumber)

            // Button data is "actionId|holeNumber|clubName"
            val clubDialogButtons = allClubs.map { club ->
                DialogButton(
                    title = club.displayValue(i18N),
                    actionId = listOf("clubSelectionActionID", holeNumber, club.name).joinToString(separator = "|"),
                    selected = score?.golfClub == club
                )
            }

            val dialogNavigationJson = DialogNavigationData(
                style = DialogStyle.PICKER,
                titleImage = GolfImageResource.ADVANCED_STATS_SETTINGS_ICON,
                title = i18N.get(KWordTranslation.ADVANCED_STATS_CLUB_SELECTION_TITLE),
                message = null,
                buttons = clubDialogButtons
            ).toJson()

            // The delegate is looked up at dispatch time, so a null delegate drops the dialog
            // silently.
            uiQueue.dispatch {
                navigationDelegate()?.showDialog(dialogNavigationJson)
            }
        }
    }

    /**
     * The tap is tracked with an analytics event; the delegate, queue and translator are captured
     * into locals before the asynchronous settings read, and the delegate is resolved at tap time.
     */
    private fun showAdvancedStatsDialog() = TrackableViewModelAction(AnalyticsEvents.clickScorecardAdvancedStats, action = {
        val navigationDelegate = navigationDelegate()
        val uiQueue = uiQueue
        val i18N = i18N
        Promise.from(advancedStatsSettingsUseCase.settings()).onSuccess { settings ->
            val advancedStatsSettingsTypes = listOf(
                AdvancedStatsSettingType.CLUB_SELECTION,
                AdvancedStatsSettingType.DRIVE_DISTANCE,
                AdvancedStatsSettingType.FIRST_PUT_LENGTH,
                AdvancedStatsSettingType.PENALTIES,
                AdvancedStatsSettingType.GIR_SAND_SAVES_UP_DOWN
            )
            // A listed type with no stored setting is skipped, so settings lacking PENALTIES yield
            // four switches.
            val dialogButtons = advancedStatsSettingsTypes.mapNotNull { type ->
                settings.firstOrNull { it.type == type }?.let { buildAdvanceStatsButton(it, i18N) }
            }

            val dialogNavigationJson = DialogNavigationData(
                style = DialogStyle.PICKER,
                titleImage = GolfImageResource.ADVANCED_STATS_SETTINGS_ICON,
                title = i18N.get(KWordTranslation.ADVANCED_STATS_SETTINGS_TITLE),
                message = null,
                buttons = dialogButtons,
                bottomMention = TextWithImage(i18N.get(KWordTranslation.BDO_SPONSOR_ADVANCED_STATS_BY).uppercase(), GolfImageResource.BDO_LOGO)
            ).toJson()

            uiQueue.dispatch {
                navigationDelegate?.showDialog(dialogNavigationJson)
            }
        }
    })

    /**
     * An emission is dropped when the player can no longer be found or has no score for this hole,
     * so the row keeps its last score instead of receiving null.
     */
    private fun getPlayerHoleScorePublisher(holeByHolePlayer: HoleByHolePlayer): Publisher<HoleScore> {
        return holeByHoleScorePublisher
            .map { updatedHoleByHoleScore -> updatedHoleByHoleScore.getPlayer(holeByHolePlayer) }
            .filterNotNull { it }
            .map { updatedHoleByHolePlayer -> updatedHoleByHolePlayer.getScore(holeNumber) }
            .filterNotNull { it }
            .shared()
    }

    /**
     * A missing player maps to 0; there is no distinct filter, so equal totals are emitted again
     * on every score change.
     */
    private fun getPlayerCourseScorePublisher(holeByHolePlayer: HoleByHolePlayer): Publisher<Int> {
        return holeByHoleScorePublisher
            .map { updatedHoleByHoleScore -> updatedHoleByHoleScore.getPlayer(holeByHolePlayer)?.courseDiffToPar ?: 0 }
            .shared()
    }

    /**
     * The score comes from the row, but the player is looked up again in the latest score; if that
     * player is gone nothing is written.
     */
    private fun updatePlayerScore(holeByHolePlayer: HoleByHolePlayer, holeScore: HoleScore) {
        getValueOnUiQueue(holeByHoleScorePublisher) { updatedHoleByHoleScore ->
            updatedHoleByHoleScore.getPlayer(holeByHolePlayer)?.let { updatedHolePlayer ->
                var updatedHoleByHolePlayer = updatedHolePlayer.withScoreUpdated(holeScore)
                // Replaces the player, then lets the score adjust its end date before the game
                // score is recalculated from the new hole values.
                val newHoleByHoleScore = updatedHoleByHoleScore.withPlayerUpdated(updatedHoleByHolePlayer).withEndDateUpdatedIfNeeded()

                // The promise returned by the update is ignored here; the view follows the change
                // only through holeByHoleScorePublisher.
                updateHoleByHoleScore(newHoleByHoleScore.withGameScoreUpdatedIfNeeded())
            }
        }
    }

    /**
     * Called from inside getValueOnUiQueue, so it shows the dialog without another dispatch; with
     * no delegate nothing appears.
     */
    private fun displayAutomaticScoringMessage() {
        val navigationDelegate = navigationDelegate()
        val dialogNavigationJson = DialogNavigationData(
            style = DialogStyle.DEFAULT,
            titleImage = GolfImageResource.DIALOG_INFO_ICON,
            title = i18N.get(KWordTranslation.GAME_AUTOMATIC_SCORING_WARNING_TITLE),
            message = i18N.get(KWordTranslation.GAME_AUTOMATIC_SCORING_WARNING_MESSAGE),
            buttons = listOf(
                DialogButton(
                    title = i18N.get(KWordTranslation.GENERIC_OK)
                )
            )
        ).toJson()

        navigationDelegate?.showDialog(dialogNavigationJson)
    }

    /**
     * Shown when a match-play hole is locked; like the automatic-scoring notice it has a single OK
     * button and no action id.
     */
    private fun displayHoleLockMessage() {
        val navigationDelegate = navigationDelegate()
        val dialogNavigationJson = DialogNavigationData(
            style = DialogStyle.DEFAULT,
            titleImage = GolfImageResource.DIALOG_INFO_ICON,
            title = i18N.get(KWordTranslation.MATCH_PLAY_HOLE_LOCKED_TITLE),
            message = i18N.get(KWordTranslation.MATCH_PLAY_HOLE_LOCKED_MESSAGE),
            buttons = listOf(
                DialogButton(
                    title = i18N.get(KWordTranslation.GENERIC_OK)
                )
            )
        ).toJson()

        navigationDelegate?.showDialog(dialogNavigationJson)
    }
}

/**
 * The action id is the setting type's enum name and the switch starts from the stored boolean, so
 * a toggle can be mapped back to its type.
 */
fun buildAdvanceStatsButton(
    advancedStatsSetting: AdvancedStatsSetting,
    i18N: I18N
) = DialogButton(
    titleForType(advancedStatsSetting.type, i18N),
    actionId = advancedStatsSetting.type.name,
    selected = advancedStatsSetting.value,
    style = DialogButtonPickerStyle.MULTIPLE_CHOICE_SWITCH
)

/**
 * As an expression over the enum this when has to cover every type, so each new setting type needs
 * its own translated title here.
 */
private fun titleForType(type: AdvancedStatsSettingType, i18N: I18N) = when (type) {
    AdvancedStatsSettingType.CLUB_SELECTION -> i18N.get(KWordTranslation.ADVANCED_STATS_SETTINGS_DRIVEWAY_CLUB_TITLE)
    AdvancedStatsSettingType.DRIVE_DISTANCE -> i18N.get(KWordTranslation.ADVANCED_STATS_SETTINGS_DRIVEWAY_DISTANCE_TITLE)
    AdvancedStatsSettingType.FAIRWAYS_ACCURACY -> i18N.get(KWordTranslation.ADVANCED_STATS_SETTINGS_FAIRWAYS_ACCURACY_TITLE)
    AdvancedStatsSettingType.FIRST_PUT_LENGTH -> i18N.get(KWordTranslation.ADVANCED_STATS_SETTINGS_FIRST_PUT_LENGTH_TITLE)
    AdvancedStatsSettingType.NUMBER_OF_PUTTS -> i18N.get(KWordTranslation.ADVANCED_STATS_SETTINGS_NUMBER_OF_PUTTS_TITLE)
    AdvancedStatsSettingType.PENALTIES -> i18N.get(KWordTranslation.ADVANCED_STATS_SETTINGS_PENALTIES_TITLE)
    AdvancedStatsSettingType.GIR_SAND_SAVES_UP_DOWN -> i18N.get(KWordTranslation.ADVANCED_STATS_SETTINGS_GIR_SAND_SAVES_UP_DOWN_TITLE)
}
