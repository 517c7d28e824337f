/*
 * Extends the library navigation delegate with host-side actions a screen can request, such as
 * going back, showing messages, opening URLs or settings.
 */
package ca.renbedor.app.vmd.navigation

import ca.renbedor.app.viewmodels.base.ToastStyle
import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate

interface VMDBaseNavigationDelegate : VMDNavigationDelegate {
    /**
     * Both serialized arguments default to null, so a plain back navigation carries no result.
     */
    fun navigateBack(
        serializedDataKey: String? = null,
        serializedData: String? = null,
        handleAfterDismiss: Boolean = false
    )

    fun showToast(message: String, style: ToastStyle)
    fun navigateToUrl(url: String)
    fun showBottomSheet(serializedData: String)
    fun showDialog(serializedData: String)
    fun openApplicationSetting()
}
