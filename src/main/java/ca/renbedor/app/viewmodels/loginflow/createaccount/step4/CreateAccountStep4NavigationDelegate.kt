/*
 * Navigation callback step 4 uses to return to login with serialized credentials.
 */
package ca.renbedor.app.viewmodels.loginflow.createaccount.step4

import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

interface CreateAccountStep4NavigationDelegate : VMDBaseNavigationDelegate {
    fun navigateToLogin(serializeData: String)
}
