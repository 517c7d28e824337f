/*
 * Describes one match-play result row in a list: a title, a nested list of team rows, a no-winner
 * flag and a no-winner button.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

interface HoleByHoleMatchPlayResultViewModel : ListItemViewModel {

    val title: LabelViewModel
    val teams: ListViewModel<HoleByHoleMatchPlayTeamViewModel>
    val hasNoWinner: Boolean
    val noWinner: ButtonViewModel
}
