/*
 * Second password-reset step, built on the shared generic layout; only the controller class it
 * looks up differs from the sibling reset screens, and navigation comes from BaseResetFragment.
 */
package ca.renbedor.app.loginFlow.reset

import ca.renbedor.app.databinding.LoginFlowGenericFragmentBinding
import ca.renbedor.app.viewmodels.loginflow.reset.passwordstep2.ResetPasswordStep2ViewModelController

class ResetPasswordStep2Fragment: BaseResetFragment() {
    override val viewModelController: ResetPasswordStep2ViewModelController by lazy {
        getViewModelController(ResetPasswordStep2ViewModelController::class) as ResetPasswordStep2ViewModelController
    }

    override val binding: LoginFlowGenericFragmentBinding by lazy {
        LoginFlowGenericFragmentBinding.inflate(layoutInflater)
    }
}
