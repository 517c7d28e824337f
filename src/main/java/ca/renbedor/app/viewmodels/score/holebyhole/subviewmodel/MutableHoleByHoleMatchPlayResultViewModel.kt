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

/**
 * Winner indexes run from 0 to 1 for the two teams, and -1 means no winner, matching tapAction and
 * holeWinner.
 */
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
                // Order matters here: a finished game overrides automatic scoring, which in turn
                // overrides the teams-or-players wording. More than two players means the wording
                // for teams.
                when {
                    it.isGameCompletedBeforeEnd() -> i18N.get(KWordTranslation.HOLE_BY_HOLE_MATCH_PLAY_TITLE_GAME_COMPLETED)
                    isAutomaticScoring -> i18N.get(KWordTranslation.HOLE_BY_HOLE_MATCH_PLAY_TITLE_AUTOMATIC)
                    players.count() > 2 -> i18N.get(KWordTranslation.HOLE_BY_HOLE_MATCH_PLAY_TITLE_TEAMS)
                    else -> i18N.get(KWordTranslation.HOLE_BY_HOLE_MATCH_PLAY_TITLE_PLAYERS)
                }
            }
        )
    }

    /**
     * There are always exactly two teams, built once with indexes 0 and 1; the list itself never
     * re-emits.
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
        // Selected when the recorded winner is -1. distinctUntilChanged stops the button from
        // redrawing on match-play updates that don't change this.
        setSelected(matchPlayData.map {
            it.holeWinner(holeNumber) == -1
        }.distinctUntilChanged())
        setAction(just(ViewModelAction { tapAction(-1) }))
    }

    override val hasNoWinner: Boolean = true

    override var comparableId = "MatchPlayResult"
}
