/*
 * Navigation callbacks that the welcome screen's buttons need, on top of the base delegate.
 */
package ca.renbedor.app.viewmodels.loginflow.welcome

import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate

interface WelcomeNavigationDelegate : BaseNavigationDelegate {
    fun navigateToCreateAccount()

    fun navigateToLogin()
}
