/*
 * First password-reset step: the controller is looked up by its class and cast, the generic
 * login-flow layout is inflated on first access, and navigation is inherited from
 * BaseResetFragment.
 */
package ca.renbedor.app.loginFlow.reset

import ca.renbedor.app.databinding.LoginFlowGenericFragmentBinding
import ca.renbedor.app.viewmodels.loginflow.reset.passwordstep1.ResetPasswordStep1ViewModelController

class ResetPasswordStep1Fragment: BaseResetFragment() {
    override val viewModelController: ResetPasswordStep1ViewModelController by lazy {
        getViewModelController(ResetPasswordStep1ViewModelController::class) as ResetPasswordStep1ViewModelController
    }

    override val binding: LoginFlowGenericFragmentBinding by lazy {
        LoginFlowGenericFragmentBinding.inflate(layoutInflater)
    }
}
