/*
 * Hosts the fourth create-account step in a Fragment that is also its own navigation delegate, so
 * the view model controller it obtains can call back into it to reach the login screen. The
 * controller is created lazily from the serialized extra data. createView then wraps the Compose
 * screen for the view model in GolfTheme.
 */
package ca.renbedor.app.loginFlow.createAccount

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController

import ca.renbedor.app.R
import ca.renbedor.app.common.activity.VMDBaseViewModelFragment
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.viewmodels.loginflow.createaccount.step4.CreateAccountStep4NavigationDelegate
import ca.renbedor.app.viewmodels.loginflow.createaccount.step4.CreateAccountStep4ViewModel
import ca.renbedor.app.viewmodels.loginflow.createaccount.step4.CreateAccountStep4ViewModelController

class CreateAccountStep4Fragment :
    VMDBaseViewModelFragment<CreateAccountStep4NavigationDelegate, CreateAccountStep4ViewModel>(),
    CreateAccountStep4NavigationDelegate {

    /**
     * Resolved on first access rather than at construction. When extraSerializedData is null the
     * lookup gets an empty string instead, and the returned controller is cast to the step-4
     * controller type.
     */
    override val viewModelController: CreateAccountStep4ViewModelController by lazy {
        getViewModelController(
            CreateAccountStep4ViewModelController::class,
            extraSerializedData ?: ""
        ) as CreateAccountStep4ViewModelController
    }

    override fun navigateToLogin(serializeData: String) {
        // The generated action id moves from this step to the login destination, carrying the
        // serialized payload as the bundle.
        findNavController().navigateSafe(
            R.id.action_createAccountStep4Fragment_to_loginFragment,
            serializeData.bundle
        )
    }

    override fun createView(viewModel: CreateAccountStep4ViewModel): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                GolfTheme {
                    CreateAccountStep4View(viewModel)
                }
            }
        }
    }
}
