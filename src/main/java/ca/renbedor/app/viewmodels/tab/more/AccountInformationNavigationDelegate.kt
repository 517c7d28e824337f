/*
 * Navigation callbacks that let the account information screen open the password change and
 * account deletion flows.
 */
package ca.renbedor.app.viewmodels.tab.more

import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate

interface AccountInformationNavigationDelegate: BaseNavigationDelegate {
    fun navigateToChangePassword()
    fun navigateToDeleteAccount()
}
