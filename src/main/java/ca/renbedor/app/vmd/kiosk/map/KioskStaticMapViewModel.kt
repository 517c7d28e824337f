/*
 * Declares a kiosk screen that shows the map as a single image with a back-home image button, and
 * nothing else.
 */
package ca.renbedor.app.vmd.kiosk.map

import ca.renbedor.app.vmd.common.VMDBaseViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

interface KioskStaticMapViewModel: VMDBaseViewModel {
    val backHomeButton: VMDButtonViewModel<VMDImageContent>
    val mapImage: VMDImageViewModel
}
