/*
 * Username-reset screen that reuses the password-reset base, so it inherits navigateToStep2 and
 * navigateToStep3; it differs from those screens only in the controller class it looks up.
 */
package ca.renbedor.app.loginFlow.reset

import ca.renbedor.app.databinding.LoginFlowGenericFragmentBinding
import ca.renbedor.app.viewmodels.loginflow.reset.username.ResetUsernameViewModelController

class ResetUsernameFragment: BaseResetFragment() {
    override val viewModelController: ResetUsernameViewModelController by lazy {
        getViewModelController(ResetUsernameViewModelController::class) as ResetUsernameViewModelController
    }

    override val binding: LoginFlowGenericFragmentBinding by lazy {
        LoginFlowGenericFragmentBinding.inflate(layoutInflater)
    }
}
