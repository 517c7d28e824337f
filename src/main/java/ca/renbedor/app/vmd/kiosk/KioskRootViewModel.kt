/*
 * Navigation view model over KioskRootNavigationRoute that exposes the home, screen-saver and
 * settings child view models and accepts interaction and back-press events.
 */
package ca.renbedor.app.vmd.kiosk

import ca.renbedor.app.vmd.kiosk.home.KioskHomeViewModel
import ca.renbedor.app.vmd.kiosk.screensaver.KioskScreenSaverViewModel
import ca.renbedor.app.vmd.kiosk.settings.KioskSettingsViewModel
import ca.renbedor.app.vmd.navigation.VMDNavigationViewModel

interface KioskRootViewModel : VMDNavigationViewModel<KioskRootNavigationRoute> {
    /**
     * The only nullable child, so callers must handle null.
     */
    val homeViewModel: KioskHomeViewModel?
    val screenSaverViewModel: KioskScreenSaverViewModel
    val settingsViewModel: KioskSettingsViewModel
    fun userInteractedWithKiosk()

    fun onBackPressed()
}
