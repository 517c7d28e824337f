/*
 * One rule entry in the rules list: a heading label and a body text label.
 */
package ca.renbedor.app.viewmodels.game.rules.subviewmodels

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface GameRulesItemViewModel : ListItemViewModel {
    val title: LabelViewModel
    val text: LabelViewModel
}
