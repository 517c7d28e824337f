/*
 * Declares a switch view model that carries a name label.
 */
package ca.renbedor.app.viewmodels.common

import com.dralanor.trikot.viewmodels.LabelViewModel

interface LabeledSwitchViewModel: SwitchViewModel {
    val name: LabelViewModel
}
