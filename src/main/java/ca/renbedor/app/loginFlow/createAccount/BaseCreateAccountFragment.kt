/*
 * Shared base for the first two account-creation steps, which implements the step navigation
 * delegate itself, so each subclass only supplies its view model controller and binding. Each
 * route forwards the step's serialized data, turned into an argument bundle, along one fixed
 * navigation action from the current step to the next.
 */
package ca.renbedor.app.loginFlow.createAccount

import androidx.navigation.fragment.findNavController

import ca.renbedor.app.R
import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.viewmodels.loginflow.common.LoginFlowGenericViewModel
import ca.renbedor.app.viewmodels.loginflow.createaccount.CreateAccountStepNavigationDelegate

abstract
class BaseCreateAccountFragment
    : BaseViewModelFragment<CreateAccountStepNavigationDelegate, LoginFlowGenericViewModel>(),
        CreateAccountStepNavigationDelegate {

    override fun navigateToStep2(serializedData: String) {
        findNavController().navigateSafe(
                R.id.action_createAccountStep1Fragment_to_createAccountStep2Fragment,
                serializedData.bundle)
    }

    override fun navigateToStep3(serializedData: String) {
        findNavController().navigateSafe(
                R.id.action_createAccountStep2Fragment_to_createAccountStep3Fragment,
                serializedData.bundle)
    }
}
