/*
 * Declares the screen saver state a kiosk view shows: three localized texts, a background image,
 * the competition logo, a tap icon and a list of sponsor images, which the implementation fills
 * and binds to kiosk info.
 */
package ca.renbedor.app.vmd.kiosk.screensaver

import ca.renbedor.app.vmd.common.VMDBaseViewModel
import ca.renbedor.app.vmd.components.VMDRemoteImageIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel

interface KioskScreenSaverViewModel : VMDBaseViewModel {
    val welcomeTitle: VMDTextViewModel
    val welcomeSubtitle: VMDTextViewModel
    val sponsorsTitle: VMDTextViewModel
    val backgroundImage: VMDImageViewModel
    val competitionLogo: VMDImageViewModel
    /**
     * Each element pairs a sponsor URL with the image loaded from it.
     */
    val sponsors: VMDListViewModel<VMDRemoteImageIdentifiableContent>
    val tapIcon: VMDImageViewModel
}
