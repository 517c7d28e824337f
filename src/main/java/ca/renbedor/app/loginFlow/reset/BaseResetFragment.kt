/*
 * Shared base for the reset screens that fixes the delegate and view model types and implements
 * forward navigation, so each subclass only supplies its controller and binding. Both steps wrap
 * the serialized string in a bundle and call navigateSafe with the actions for the step-1-to-2 and
 * step-2-to-3 transitions.
 */
package ca.renbedor.app.loginFlow.reset

import androidx.navigation.fragment.findNavController
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.viewmodels.loginflow.common.LoginFlowGenericViewModel
import ca.renbedor.app.viewmodels.loginflow.reset.ResetPasswordUsernameNavigationDelegate

abstract class BaseResetFragment: BaseViewModelFragment<ResetPasswordUsernameNavigationDelegate, LoginFlowGenericViewModel>(), ResetPasswordUsernameNavigationDelegate {

    override fun navigateToStep2(serializedData: String) {
        findNavController().navigateSafe(R.id.action_resetPasswordStep1Fragment_to_resetPasswordStep2Fragment, serializedData.bundle)
    }

    override fun navigateToStep3(serializedData: String) {
        findNavController().navigateSafe(R.id.action_resetPasswordStep2Fragment_to_resetPasswordStep3Fragment, serializedData.bundle)
    }
}
