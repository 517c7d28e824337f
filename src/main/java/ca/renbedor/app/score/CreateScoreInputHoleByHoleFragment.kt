/*
 * Shows the hole-by-hole score input screen: a controller is built from the serialized extra data
 * to supply the view model, and createView renders that view model as Compose content inside
 * GolfTheme.
 */
package ca.renbedor.app.score

import androidx.compose.ui.platform.ComposeView
import ca.renbedor.app.common.activity.VMDBaseViewModelFragment
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.viewmodels.score.createscore.input.CreateScoreHoleByHoleInputViewModel
import ca.renbedor.app.viewmodels.score.createscore.input.CreateScoreHoleByHoleInputViewModelController
import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

class CreateScoreInputHoleByHoleFragment: VMDBaseViewModelFragment<VMDBaseNavigationDelegate, CreateScoreHoleByHoleInputViewModel>() {

    /**
     * Built on first access rather than when the fragment is constructed, then the same controller
     * is returned on every later read.
     */
    override val viewModelController by lazy {
        getViewModelController(CreateScoreHoleByHoleInputViewModelController::class, extraSerializedData)
    }

    override fun createView(viewModel: CreateScoreHoleByHoleInputViewModel): ComposeView {
        // requireContext throws if the fragment is not attached, so this must only run while it is
        // attached.
        return ComposeView(requireContext()).apply {
            setContent {
                GolfTheme {
                    CreateScoreInputHoleByHoleView(viewModel)
                }
            }
        }
    }

}
