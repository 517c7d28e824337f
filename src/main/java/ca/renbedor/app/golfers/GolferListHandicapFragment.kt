/*
 * Shows the golfer list for course handicap with the same GolferListView and GolferListViewModel
 * as the followings screen. It differs in the controller it resolves and the delegate it
 * implements. It also reaches MainActivity through activity rather than context.
 */
package ca.renbedor.app.golfers

import androidx.compose.ui.platform.ComposeView
import ca.renbedor.app.common.activity.VMDBaseViewModelFragment
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.main.MainActivity
import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.golferlist.GolferListViewModel
import ca.renbedor.app.vmd.golferlist.coursehandicap.GolferListHandicapNavigationDelegate
import ca.renbedor.app.vmd.golferlist.coursehandicap.GolferListHandicapViewModelController

/**
 * Fragment to show list of golfers for course handicap
 */
class GolferListHandicapFragment :
    VMDBaseViewModelFragment<GolferListHandicapNavigationDelegate, GolferListViewModel>(),
    GolferListHandicapNavigationDelegate {
    /**
     * Lazy, so the serialized extras are read on first access, and a single controller instance
     * serves the fragment afterwards.
     */
    private val controller by lazy {
        getViewModelController(
            GolferListHandicapViewModelController::class,
            extraSerializedData
        ) as GolferListHandicapViewModelController
    }

    /**
     * Each call builds a new ComposeView whose content is wrapped in GolfTheme.
     */
    override fun createView(viewModel: GolferListViewModel) =
        ComposeView(requireContext()).apply {
            setContent {
                GolfTheme {
                    GolferListView(golferListViewModel = viewModel)
                }
            }
        }

    override val viewModelController: VMDBaseViewModelController<GolferListViewModel, GolferListHandicapNavigationDelegate> get() = controller

    /**
     * A no-op when the fragment has no host activity or the host is not a MainActivity.
     */
    override fun navigateToMemberProfile(serializedData: String) {
        (activity as? MainActivity)?.navigateToMemberProfile(serializedData = serializedData)
    }
}
