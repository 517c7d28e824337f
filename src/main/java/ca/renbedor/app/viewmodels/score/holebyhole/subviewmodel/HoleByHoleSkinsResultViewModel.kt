/*
 * Describes one skins result row: a title, a labelled hole value, the players, a vertical or
 * horizontal layout choice, and a no-winner button.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface HoleByHoleSkinsResultViewModel : ListItemViewModel {

    val title: LabelViewModel
    val holeValueLabel: LabelViewModel
    val holeValue: LabelViewModel
    val players: List<HoleByHoleSkinsPlayerViewModel>
    val layoutType: HoleByHoleSkinsResultLayoutType
    val noWinner: ButtonViewModel
}
