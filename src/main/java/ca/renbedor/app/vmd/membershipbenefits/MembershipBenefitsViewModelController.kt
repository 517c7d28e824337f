/*
 * Owns the membership benefits view model, which the factory builds with this controller's
 * cancellable manager, and wires its buttons to navigation on create.
 */
package ca.renbedor.app.vmd.membershipbenefits

import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.factory.VMDViewModelFactory

class MembershipBenefitsViewModelController(viewModelFactory: VMDViewModelFactory) :
    VMDBaseViewModelController<MembershipBenefitsViewModel, MembershipBenefitsNavigationDelegate>() {

    override val viewModel: MembershipBenefitsViewModelImpl =
        viewModelFactory.createMembershipBenefits(cancellableManager)

    override fun onCreate() {
        super.onCreate()
        // The lambda reads navigationDelegate on every click, so the current delegate is used.
        viewModel.bind { navigationDelegate }
    }
}
