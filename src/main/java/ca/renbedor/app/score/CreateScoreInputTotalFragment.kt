/*
 * Shows the total score input screen in the same way: the controller comes from the serialized
 * extra data, and createView wraps CreateScoreInputTotalView in GolfTheme inside a ComposeView.
 */
package ca.renbedor.app.score

import androidx.compose.ui.platform.ComposeView
import ca.renbedor.app.common.activity.VMDBaseViewModelFragment
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.viewmodels.score.createscore.input.CreateScoreTotalInputViewModel
import ca.renbedor.app.viewmodels.score.createscore.input.CreateScoreTotalInputViewModelController
import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

class CreateScoreInputTotalFragment: VMDBaseViewModelFragment<VMDBaseNavigationDelegate, CreateScoreTotalInputViewModel>() {

    /**
     * Lazy, so getViewModelController runs only once, on first access, and later reads reuse that
     * controller.
     */
    override val viewModelController by lazy {
        getViewModelController(CreateScoreTotalInputViewModelController::class, extraSerializedData)
    }

    override fun createView(viewModel: CreateScoreTotalInputViewModel): ComposeView {
        // requireContext throws when the fragment has no attached context, so the view is only
        // built while attached.
        return ComposeView(requireContext()).apply {
            setContent {
                GolfTheme {
                    CreateScoreInputTotalView(viewModel)
                }
            }
        }
    }

}
