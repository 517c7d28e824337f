/*
 * Navigation actions a screen controller can request from its host. Back results, dialog contents
 * and bottom sheet contents travel as serialized strings, and back results can carry an optional
 * key.
 */
package ca.renbedor.app.viewmodels.base

interface BaseNavigationDelegate {
    fun navigateBack(
        serializedDataKey: String? = null,
        serializedData: String? = null,
        handleAfterDismiss: Boolean = false
    )

    fun navigateToUrl(url: String)
    fun showBottomSheet(serializedData: String)
    fun showDialog(serializedData: String)
    fun navigateBackWithInterstitial(
        serializedDataKey: String? = null,
        serializedData: String? = null,
        adUnitId: String
    )
    fun showToast(message: String, style: ToastStyle)
}
