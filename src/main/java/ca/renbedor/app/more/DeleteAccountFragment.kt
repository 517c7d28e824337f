/*
 * Shows the delete account screen from an inflated view binding and a controller obtained through
 * the base fragment, and acts as its own base navigation delegate with no extra destinations.
 */
package ca.renbedor.app.more

import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.databinding.DeleteAccountFragmentBinding
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.tab.more.DeleteAccountViewModel
import ca.renbedor.app.viewmodels.tab.more.DeleteAccountViewModelController

class DeleteAccountFragment : BaseViewModelFragment<BaseNavigationDelegate, DeleteAccountViewModel>(), BaseNavigationDelegate {

    override val viewModelController: DeleteAccountViewModelController by lazy {
        getViewModelController(DeleteAccountViewModelController::class)
    }

    override val binding: DeleteAccountFragmentBinding by lazy {
        DeleteAccountFragmentBinding.inflate(layoutInflater)
    }
}
