/*
 * Declares the kiosk settings form: a title, labeled text fields for the kiosk id and competition
 * id, and an apply button with text content, which the implementation uses to save both ids when
 * they parse as integers.
 */
package ca.renbedor.app.vmd.kiosk.settings

import ca.renbedor.app.vmd.common.VMDBaseViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

interface KioskSettingsViewModel: VMDBaseViewModel {
    val titleLabel: VMDTextViewModel
    val kioskIdLabel: VMDTextViewModel
    val kioskIdTextField: VMDTextFieldViewModel
    val competitionIdLabel: VMDTextViewModel
    val competitionIdTextField: VMDTextFieldViewModel
    val applyButton: VMDButtonViewModel<VMDTextContent>
}
