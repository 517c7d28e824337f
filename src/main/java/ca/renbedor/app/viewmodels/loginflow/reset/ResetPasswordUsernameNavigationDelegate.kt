/*
 * Navigation callbacks for the password reset steps, each receiving a string for the next screen.
 */
package ca.renbedor.app.viewmodels.loginflow.reset

import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate

interface ResetPasswordUsernameNavigationDelegate: BaseNavigationDelegate {
    fun navigateToStep2(serializedData: String)
    fun navigateToStep3(serializedData: String)
}
