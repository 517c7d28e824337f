/*
 * Builds the agreement view model through the factory and, once the controller is created, binds
 * its actions to the navigation delegate.
 */
package ca.renbedor.app.vmd.agreement

import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.factory.VMDViewModelFactory
import com.dralanor.trikot.kword.I18N

class UserAgreementViewModelController(
    i18N: I18N,
    viewModelFactory: VMDViewModelFactory
) : VMDBaseViewModelController<UserAgreementViewModel, UserAgreementNavigationDelegate>() {
    override val viewModel = viewModelFactory.createUserAgreement(cancellableManager)

    override fun onCreate() {
        super.onCreate()
        // The lambda reads the delegate each time an action fires, so later delegate changes are
        // seen.
        viewModel.bind { navigationDelegate as UserAgreementNavigationDelegate? }
    }
}
