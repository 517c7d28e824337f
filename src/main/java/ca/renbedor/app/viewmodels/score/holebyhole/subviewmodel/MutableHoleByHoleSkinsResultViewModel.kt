/*
 * Builds the skins result for one hole: the layout and title are picked once from the
 * automatic-scoring flag, and everything that changes comes from the shared skinsGame publisher.
 * That includes the hole's value, which player entry is selected and whether the no-winner button
 * is selected. distinctUntilChanged keeps equal values from emitting again. Taps change no state
 * here. They go out through tapAction as a winner number, and the view updates only when skinsGame
 * emits again.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.HoleByHolePlayer
import ca.renbedor.app.model.HoleByHoleSkinsGame
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.common.mutable.MutableLabelRawValuesViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class MutableHoleByHoleSkinsResultViewModel(
    i18N: I18N,
    isAutomaticScoring: Boolean,
    holeNumber: Int,
    players: List<HoleByHolePlayer>,
    skinsGame: Publisher<HoleByHoleSkinsGame>,
    tapAction: (winnerNumber: Int) -> Unit
) : MutableViewModel(), HoleByHoleSkinsResultViewModel {

    override val layoutType =
        if (isAutomaticScoring) HoleByHoleSkinsResultLayoutType.HORIZONTALLY
        else HoleByHoleSkinsResultLayoutType.VERTICALLY

    override val title = MutableLabelRawValuesViewModel(
        i18N.get(if (isAutomaticScoring) KWordTranslation.HOLE_BY_HOLE_SKINS_HOLE_TITLE_AUTOMATIC else KWordTranslation.HOLE_BY_HOLE_SKINS_HOLE_RESULT_TITLE)
    )

    override val holeValue = label {
        text = skinsGame.map { skinsGame -> skinsGame.holeValue(holeNumber).toString() }.distinctUntilChanged()
    }
    override val holeValueLabel = MutableLabelRawValuesViewModel(
        i18N.get(KWordTranslation.HOLE_BY_HOLE_SKINS_HOLE_VALUE)
    )

    /**
     * A player's winner number is its position in the players list, so a different list order
     * changes which player a stored winner points to. For example, holeWinners[holeNumber] == 2
     * selects the third entry.
     */
    override val players = players.mapIndexed { index, player ->
        MutableHoleByHoleSkinsPlayerViewModel(
            i18N,
            player,
            index,
            skinsGame,
            skinsGame.map { skinsGame -> skinsGame.holeWinners[holeNumber] == index }.distinctUntilChanged(),
            isAutomaticScoring,
            tapAction
        )
    }

    override val noWinner = button {
        text = i18N.get(KWordTranslation.HOLE_BY_HOLE_SKINS_NO_WINNER).just()
        // -1 means the hole has no winner, which is the same value this button sends through
        // tapAction. Any other stored value leaves this button unselected.
        selected = skinsGame.map { skinsGame -> skinsGame.holeWinners[holeNumber] == -1 }.distinctUntilChanged()
        action = ViewModelAction { tapAction(-1) }.just()
    }

    /**
     * The same constant for every instance, so it cannot tell two skins results apart.
     */
    override var comparableId = "SkinsResult"
}
