package ca.renbedor.app.viewmodels.loginflow.createaccount

import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate

/**
 * Navigation delegate for the different steps of Create account flow
 */
interface CreateAccountStepNavigationDelegate : BaseNavigationDelegate {
    /**
     * Navigate to Step 2
     *
     * @param serializedData the serialized data for the navigation
     */
    fun navigateToStep2(serializedData: String)

    /**
     * Navigate to Step 3
     *
     * @param serializedData the serialized data for the navigation
     */
    fun navigateToStep3(serializedData: String)
}
