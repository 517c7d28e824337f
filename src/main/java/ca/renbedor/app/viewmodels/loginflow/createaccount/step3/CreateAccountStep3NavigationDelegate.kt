/*
 * Navigation callback that step 3 uses to open step 4 with serialized account data.
 */
package ca.renbedor.app.viewmodels.loginflow.createaccount.step3

import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate

interface CreateAccountStep3NavigationDelegate : BaseNavigationDelegate {
    fun navigateToStep4(serializedData: String)
}
