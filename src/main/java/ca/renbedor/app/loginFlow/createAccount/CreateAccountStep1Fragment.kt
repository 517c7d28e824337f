/*
 * Account-creation step 1, which pairs the step 1 view model controller with the generic login
 * flow layout, both built lazily on first access, and takes its navigation from the base class.
 */
package ca.renbedor.app.loginFlow.createAccount

import ca.renbedor.app.databinding.LoginFlowGenericFragmentBinding
import ca.renbedor.app.viewmodels.loginflow.createaccount.step1.CreateAccountStep1ViewModelController

class CreateAccountStep1Fragment : BaseCreateAccountFragment() {
    override val viewModelController by lazy {
        getViewModelController(CreateAccountStep1ViewModelController::class) as CreateAccountStep1ViewModelController
    }

    override val binding by lazy { LoginFlowGenericFragmentBinding.inflate(layoutInflater) }
}
