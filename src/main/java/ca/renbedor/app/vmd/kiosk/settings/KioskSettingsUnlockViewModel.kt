/*
 * Declares the state of the settings unlock prompt: a label, a text field for the code and a close
 * button showing an image, which the implementation wires so a matching code opens settings.
 */
package ca.renbedor.app.vmd.kiosk.settings

import ca.renbedor.app.vmd.common.VMDBaseViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

interface KioskSettingsUnlockViewModel: VMDBaseViewModel {
    val passwordLabel: VMDTextViewModel
    val passwordTextField: VMDTextFieldViewModel
    val closeButton: VMDButtonViewModel<VMDImageContent>
}
