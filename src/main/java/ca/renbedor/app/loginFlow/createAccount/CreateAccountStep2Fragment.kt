/*
 * Account-creation step 2, which reuses step 1's generic layout with the step 2 view model
 * controller; the cast throws if the lookup returns another controller type.
 */
package ca.renbedor.app.loginFlow.createAccount

import ca.renbedor.app.databinding.LoginFlowGenericFragmentBinding
import ca.renbedor.app.viewmodels.loginflow.createaccount.step2.CreateAccountStep2ViewModelController

class CreateAccountStep2Fragment : BaseCreateAccountFragment() {
    override val viewModelController by lazy {
        getViewModelController(CreateAccountStep2ViewModelController::class) as CreateAccountStep2ViewModelController
    }
    override val binding by lazy { LoginFlowGenericFragmentBinding.inflate(layoutInflater) }
}
