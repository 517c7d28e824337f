/*
 * Shows the account information screen from an inflated view binding and a view-model controller
 * obtained through the base fragment, and acts as that controller's navigation delegate. A
 * password change opens as a dialog over this screen, while account deletion moves to another
 * destination in the navigation graph.
 */
package ca.renbedor.app.more

import androidx.navigation.fragment.findNavController

import ca.renbedor.app.R
import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.databinding.AccountInformationFragmentBinding
import ca.renbedor.app.viewmodels.tab.more.AccountInformationNavigationDelegate
import ca.renbedor.app.viewmodels.tab.more.AccountInformationViewModel
import ca.renbedor.app.viewmodels.tab.more.AccountInformationViewModelController

class AccountInformationFragment : BaseViewModelFragment<AccountInformationNavigationDelegate, AccountInformationViewModel>(), AccountInformationNavigationDelegate {

    override val viewModelController: AccountInformationViewModelController by lazy {
        getViewModelController(AccountInformationViewModelController::class)
    }

    override val binding: AccountInformationFragmentBinding by lazy {
        AccountInformationFragmentBinding.inflate(layoutInflater)
    }

    override fun navigateToChangePassword() {
        // Shown on the parent fragment manager with no tag, so nothing here looks it up later or
        // stops a second copy from being shown.
        ChangePasswordDialogFragment().show(parentFragmentManager, null)
    }

    override fun navigateToDeleteAccount() {
        findNavController().navigateSafe(R.id.action_accountInformationFragment_to_deleteAccountFragment)
    }
}
