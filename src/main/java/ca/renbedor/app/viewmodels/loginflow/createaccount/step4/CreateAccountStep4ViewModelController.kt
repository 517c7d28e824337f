/*
 * Creates the step 4 view model through the factory, sharing this controller's cancellableManager,
 * and binds it to the navigation delegate once the controller is created.
 */
package ca.renbedor.app.viewmodels.loginflow.createaccount.step4

import ca.renbedor.app.viewmodels.loginflow.createaccount.CreateAccountNavigationData
import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.factory.VMDViewModelFactory

class CreateAccountStep4ViewModelController(
    viewModelFactory: VMDViewModelFactory,
    navigationData: CreateAccountNavigationData
) : VMDBaseViewModelController<CreateAccountStep4ViewModel, CreateAccountStep4NavigationDelegate>() {
    override val viewModel: CreateAccountStep4ViewModelImpl = viewModelFactory.createCreateAccountStep4(navigationData, cancellableManager)

    override fun onCreate() {
        super.onCreate()
        // Passing a lambda lets the view model read whichever delegate is attached when it
        // navigates, not the one present now.
        viewModel.bind { navigationDelegate }
    }
}
