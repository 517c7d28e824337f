/*
 * Builds the match play result block for one hole. It shows a title, exactly two team entries and
 * a no-winner button, and it reports taps through tapAction. Taps pass the team index, 0 or 1, or
 * -1 for no winner. Each team entry and the no-winner button derive their selection from
 * holeWinner on the match play stream. The players are split into teams by their position in the
 * list. Each player row is built once from static player data, while scores and selection follow
 * the stream.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.HoleByHoleMatchPlay
import ca.renbedor.app.model.HoleByHolePlayer
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.common.mutable.list

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.score.summary.scoresummary.buildTeeInfo
import ca.renbedor.app.viewmodels.common.mutable.MutableLabelRawValuesViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow

class MutableHoleByHoleMatchPlayResultViewModel(
    i18N: I18N,
    holeNumber: Int,
    players: List<HoleByHolePlayer>,
    isAutomaticScoring: Boolean,
    matchPlayData: Publisher<HoleByHoleMatchPlay>,
    tapAction: (winnerTeam: Int) -> Unit
) : MutableViewModel(), HoleByHoleMatchPlayResultViewModel {
    override val title: MutableLabelViewModel = label {
        setText(
            matchPlayData.map {
                // Checked in order, so a game that ended early overrides automatic scoring, and
                // both override the player count.
                when {
                    it.isGameCompletedBeforeEnd() -> i18N.get(KWordTranslation.HOLE_BY_HOLE_MATCH_PLAY_TITLE_GAME_COMPLETED)
                    isAutomaticScoring -> i18N.get(KWordTranslation.HOLE_BY_HOLE_MATCH_PLAY_TITLE_AUTOMATIC)
                    // More than two players selects the teams title. For example, four players
                    // give TEAMS and two give PLAYERS.
                    players.count() > 2 -> i18N.get(KWordTranslation.HOLE_BY_HOLE_MATCH_PLAY_TITLE_TEAMS)
                    else -> i18N.get(KWordTranslation.HOLE_BY_HOLE_MATCH_PLAY_TITLE_PLAYERS)
                }
            }
        )
    }

    /**
     * The team list is fixed at indices 0 and 1. Only the content inside each team updates from
     * the stream.
     */
    override val teams: ListViewModel<HoleByHoleMatchPlayTeamViewModel> = list {
        setElements(
            just(
                listOf(
                    buildTeam(i18N, 0, holeNumber, players, matchPlayData, tapAction),
                    buildTeam(i18N, 1, holeNumber, players, matchPlayData, tapAction),
                )
            )
        )
    }

    override val noWinner: MutableButtonViewModel = button {
        setText(just(i18N.get(KWordTranslation.HOLE_BY_HOLE_MATCH_PLAY_NO_WINNER)))
        setSelected(matchPlayData.map {
            // A winner value of -1 means the hole has no winner. This matches the -1 passed to
            // tapAction below.
            it.holeWinner(holeNumber) == -1
        }.distinctUntilChanged())
        setAction(just(ViewModelAction { tapAction(-1) }))
    }

    /**
     * Constant, independent of the player count or the scoring mode.
     */
    override val hasNoWinner: Boolean = true

    override var comparableId = "MatchPlayResult"
}

internal fun buildTeam(
    i18N: I18N,
    teamIndex: Int,
    holeNumber: Int,
    players: List<HoleByHolePlayer>,
    matchPlayData: Publisher<HoleByHoleMatchPlay>,
    tapAction: (Int) -> Unit
) = MutableHoleByHoleMatchPlayTeamViewModel().apply {

    isSelected = matchPlayData.map {
        it.holeWinner(holeNumber) == teamIndex
    }

    // Maps the same winner check as isSelected to a selected or unselected icon. Duplicates are
    // filtered first so the image only changes when the selection flips.
    selectedImage = MutableImageViewModel { _, _ ->
        matchPlayData.map {
            it.holeWinner(holeNumber) == teamIndex
        }.distinctUntilChanged().map {
            if (it)
                SimpleImageFlow(GolfImageResource.HOLE_BY_HOLE_MATCH_PLAY_SELECTED_ICON)
            else
                SimpleImageFlow(GolfImageResource.HOLE_BY_HOLE_MATCH_PLAY_UNSELECTED_ICON)
        }
    }.apply {
        // Reads automatic scoring from the stream, not from the constructor flag used for the
        // title.
        hidden = matchPlayData.map {
            it.isAutomaticScoring
        }.distinctUntilChanged()
    }

    this.players = players.mapIndexedNotNull { index, player ->
        // Players before this index belong to team 0, the others to team 1
        val teamSeparationIndex = when {
            players.size == 4 -> 2
            players.size == 2 -> 1
            else -> 0
        }
        when {
            teamIndex == 0 && index < teamSeparationIndex -> {
                buildPlayer(i18N, player)
            }
            teamIndex == 1 && index >= teamSeparationIndex -> {
                buildPlayer(i18N, player)
            }
            else -> null
        }
    }
    upScore = label {
        text = matchPlayData.map { it.teamScore(teamIndex, i18N) }
        // Visible only while this team holds the lead.
        hidden = matchPlayData.map { !it.doesTeamHaveLead(teamIndex) }
    }
    allSquare = label {
        text = matchPlayData.map { i18N.get(KWordTranslation.MATCH_PLAY_SCORE_ALL_SQUARE) }
        // The text stays constant on every emission. The label is visible only while the game is
        // tied, which is the case in both team entries.
        hidden = matchPlayData.map { !it.isGameTied() }
    }
    // Tapping the team reports its index (0 or 1) as the hole winner.
    action = just(
        ViewModelAction {
            tapAction(teamIndex)
        }
    )
}

private fun buildPlayer(i18N: I18N, player: HoleByHolePlayer) =
    object : MutableViewModel(), HoleByHoleMatchPlayPlayerViewModel {
        override var comparableId: String = player.uniqueId
        override val image = MutableImageViewModel(simpleImageFlowProvider(player.member.image)).apply {
            // Hidden when the member has no image, so the initials label is what remains to
            // identify the player.
            hidden = just(player.member.image == null)
        }
        override val initials = MutableLabelRawValuesViewModel(player.member.initials)
        // Falls back from the first name to the last name, then to an empty string.
        override val name = MutableLabelRawValuesViewModel(player.member.run { firstName ?: lastName ?: "" })
        // Combines the tee name and yardage into one text through the shared tee info builder.
        override val teeInfo = MutableLabelRawValuesViewModel(buildTeeInfo(i18N, player.teeName, player.yardage))
    }
