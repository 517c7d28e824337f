/*
 * Entry screen of the login flow, acting as its own WelcomeNavigationDelegate with a lazily
 * inflated binding and a controller found by class. It offers two exits: to the login screen and
 * to the first account-creation step.
 */
package ca.renbedor.app.loginFlow.welcome

import androidx.navigation.fragment.findNavController
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.databinding.WelcomeFragmentBinding
import ca.renbedor.app.viewmodels.loginflow.welcome.WelcomeNavigationDelegate
import ca.renbedor.app.viewmodels.loginflow.welcome.WelcomeViewModel
import ca.renbedor.app.viewmodels.loginflow.welcome.WelcomeViewModelController

class WelcomeFragment: BaseViewModelFragment<WelcomeNavigationDelegate, WelcomeViewModel>(), WelcomeNavigationDelegate {

    override val viewModelController: WelcomeViewModelController by lazy {
        getViewModelController(WelcomeViewModelController::class) as WelcomeViewModelController
    }

    override val binding: WelcomeFragmentBinding by lazy {
        WelcomeFragmentBinding.inflate(layoutInflater)
    }

    override fun navigateToLogin() {
        // The login route gets a bundle built through the same bundle extension the reset paths
        // use, while account creation navigates with no arguments.
        findNavController().navigateSafe(R.id.action_welcomeFragment_to_loginFragment, "".bundle)
    }

    override fun navigateToCreateAccount() {
        findNavController().navigateSafe(R.id.action_welcomeFragment_to_createAccountStep1Fragment)
    }
}
