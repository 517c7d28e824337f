/*
 * Callbacks the login screen uses to open the forgot-password and forgot-username screens.
 */
package ca.renbedor.app.viewmodels.loginflow.login

import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate

interface LoginNavigationDelegate : BaseNavigationDelegate {
    fun navigateToForgotPassword(serializedData: String)
    fun navigateToForgotUsername()
}
