/*
 * Mutable rule entry with a settable comparableId, exposing title and text as mutable labels that
 * whoever creates the entry fills in.
 */
package ca.renbedor.app.viewmodels.game.rules.subviewmodels

import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

internal class MutableGameRulesItemViewModel(
    override var comparableId: String
) : MutableViewModel(), GameRulesItemViewModel {
    override val title = MutableLabelViewModel()
    override val text = MutableLabelViewModel()
}
