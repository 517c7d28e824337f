/*
 * Hosts the membership benefits screen in a fragment that also acts as its own navigation
 * delegate. createView receives the view model from the lazily built controller and renders it as
 * Compose content under the app theme.
 */
package ca.renbedor.app.membershipBenefits

import androidx.compose.ui.platform.ComposeView
import ca.renbedor.app.common.activity.VMDBaseViewModelFragment
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.membershipbenefits.MembershipBenefitsNavigationDelegate
import ca.renbedor.app.vmd.membershipbenefits.MembershipBenefitsViewModel
import ca.renbedor.app.vmd.membershipbenefits.MembershipBenefitsViewModelController

class MembershipBenefitsFragment :
    VMDBaseViewModelFragment<MembershipBenefitsNavigationDelegate, MembershipBenefitsViewModel>(),
    MembershipBenefitsNavigationDelegate {

    /**
     * Built on first access, so extraSerializedData is read only once the controller is first
     * needed. The controller is looked up by its class together with that serialized extra data.
     */
    override val viewModelController: VMDBaseViewModelController<MembershipBenefitsViewModel, MembershipBenefitsNavigationDelegate> by lazy {
        getViewModelController(
            MembershipBenefitsViewModelController::class,
            extraSerializedData,
        )
    }

    override fun createView(viewModel: MembershipBenefitsViewModel): ComposeView {
        // requireContext throws if the fragment is not attached, so this must only run while it is
        // attached.
        return ComposeView(requireContext()).apply {
            setContent {
                GolfTheme {
                    MembershipBenefitsView(viewModel)
                }
            }
        }
    }
}
