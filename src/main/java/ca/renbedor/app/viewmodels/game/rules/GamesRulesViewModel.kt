/*
 * Contract for the games-rules screen: a title, a back button and the list of rule items it
 * renders.
 */
package ca.renbedor.app.viewmodels.game.rules

import ca.renbedor.app.viewmodels.game.rules.subviewmodels.GameRulesItemViewModel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

interface GamesRulesViewModel : ViewModel {
    val rules: List<GameRulesItemViewModel>
    val backButton: ButtonViewModel
    val title: LabelViewModel
}
