/*
 * Describes one row for entering a hole's value: a hole label, a description label and a text
 * input.
 */
package ca.renbedor.app.viewmodels.game.skinsgamesetup

import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface HoleValueInputTextViewModel : ListItemViewModel {
    val hole: LabelViewModel
    val description: LabelViewModel
    val input: InputTextViewModel
}
