/*
 * Runs the login screen, implementing the navigation delegate type its base class is parameterized
 * with, so navigation requests land on this fragment. The controller is found by class and cast,
 * the binding is inflated lazily, and the password keyboard's Done key is routed to the login
 * button.
 */
package ca.renbedor.app.loginFlow.login

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.findNavController
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.databinding.LoginFragmentBinding
import ca.renbedor.app.viewmodels.loginflow.login.LoginNavigationDelegate
import ca.renbedor.app.viewmodels.loginflow.login.LoginViewModel
import ca.renbedor.app.viewmodels.loginflow.login.LoginViewModelController

class LoginFragment: BaseViewModelFragment<LoginNavigationDelegate, LoginViewModel>(), LoginNavigationDelegate {

    override val viewModelController: LoginViewModelController by lazy {
        getViewModelController(LoginViewModelController::class) as LoginViewModelController
    }

    override val binding: LoginFragmentBinding by lazy {
        LoginFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done clicks the login button only while it is enabled, so the keyboard cannot get past
        // whatever disables it; returning false leaves the action unconsumed.
        binding.password.editText?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE && binding.loginButton.isEnabled) {
                binding.loginButton.performClick()
            }
            return@setOnEditorActionListener false
        }
    }

    override fun navigateToForgotUsername() {
        findNavController().navigateSafe(R.id.action_loginFragment_to_resetUsernameFragment)
    }

    /**
     * Unlike the forgot-username path, forgot-password forwards the serialized data as a bundle to
     * the first reset step.
     */
    override fun navigateToForgotPassword(serializedData: String) {
        findNavController().navigateSafe(R.id.action_loginFragment_to_resetPasswordStep1Fragment, serializedData.bundle)
    }
}
