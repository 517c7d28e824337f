/*
 * Third password-reset step; the cast after getViewModelController throws ClassCastException if
 * the lookup returns a controller of another type, and the binding inflates from layoutInflater on
 * first use.
 */
package ca.renbedor.app.loginFlow.reset

import ca.renbedor.app.databinding.LoginFlowGenericFragmentBinding
import ca.renbedor.app.viewmodels.loginflow.reset.passwordstep3.ResetPasswordStep3ViewModelController

class ResetPasswordStep3Fragment: BaseResetFragment() {

    override val viewModelController: ResetPasswordStep3ViewModelController by lazy {
        getViewModelController(ResetPasswordStep3ViewModelController::class) as ResetPasswordStep3ViewModelController
    }

    override val binding: LoginFlowGenericFragmentBinding by lazy {
        LoginFlowGenericFragmentBinding.inflate(layoutInflater)
    }
}
