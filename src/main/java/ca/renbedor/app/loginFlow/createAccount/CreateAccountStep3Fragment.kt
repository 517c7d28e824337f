/*
 * Account-creation step 3, which does not extend the shared base used by steps 1 and 2. It has its
 * own view model type, the final-step layout and a step 3 delegate whose route shown here leads to
 * step 4. The view model controller and binding are built lazily on first access.
 */
package ca.renbedor.app.loginFlow.createAccount

import androidx.navigation.fragment.findNavController

import ca.renbedor.app.R
import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.databinding.CreateAccountFinalStepFragmentBinding
import ca.renbedor.app.viewmodels.loginflow.createaccount.step3.CreateAccountStep3NavigationDelegate
import ca.renbedor.app.viewmodels.loginflow.createaccount.step3.CreateAccountStep3ViewModel
import ca.renbedor.app.viewmodels.loginflow.createaccount.step3.CreateAccountStep3ViewModelController

class CreateAccountStep3Fragment :
    BaseViewModelFragment<CreateAccountStep3NavigationDelegate, CreateAccountStep3ViewModel>(),
    CreateAccountStep3NavigationDelegate {
  override val viewModelController by lazy {
    getViewModelController(CreateAccountStep3ViewModelController::class) as
        CreateAccountStep3ViewModelController
  }

  override val binding by lazy { CreateAccountFinalStepFragmentBinding.inflate(layoutInflater) }

  /**
   * Passes the serialized data on as the argument bundle of the step 4 destination.
   */
  override fun navigateToStep4(serializedData: String) {
    findNavController().navigateSafe(
        R.id.action_createAccountStep3Fragment_to_createAccountStep4Fragment,
        serializedData.bundle)
  }
}
