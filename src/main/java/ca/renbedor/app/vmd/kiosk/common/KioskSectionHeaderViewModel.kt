/*
 * Contract for a kiosk section header: a text title paired with an image icon, both exposed as
 * declarative component view models.
 */
package ca.renbedor.app.vmd.kiosk.common

import ca.renbedor.app.vmd.common.VMDBaseViewModel

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel

interface KioskSectionHeaderViewModel : VMDBaseViewModel {
    val headerTitle: VMDTextViewModel
    val headerIcon: VMDImageViewModel
}
