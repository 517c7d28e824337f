/*
 * Describes a list holding the hole value input rows.
 */
package ca.renbedor.app.viewmodels.game.skinsgamesetup

import com.dralanor.trikot.viewmodels.ViewModel

interface HoleValuesViewModel : ViewModel {
    val inputs: List<HoleValueInputTextViewModel>
}
