/*
 * Holds the list of hole value rows passed in and exposes it as given, adding no behavior.
 */
package ca.renbedor.app.viewmodels.game.skinsgamesetup

import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

internal class MutableHoleValuesViewModel(
    inputs: List<HoleValueInputTextViewModel>
) : MutableViewModel(), HoleValuesViewModel {
    override val inputs: List<HoleValueInputTextViewModel> = inputs
}
