/*
 * Hosts the V2 golfer list in Compose, overriding the base fragment's createView and
 * viewModelController hooks. The fragment is itself the AddGolferNavigationDelegate and handles
 * both of its navigation targets. Member profiles open through the host MainActivity. Adding a
 * player manually goes through the navigation graph, with the serialized data bundled as
 * arguments.
 */
package ca.renbedor.app.golfers

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.VMDBaseViewModelFragment
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.main.MainActivity
import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.golferlist.GolferListViewModelV2
import ca.renbedor.app.vmd.golferlist.addgolfer.AddGolferNavigationDelegate
import ca.renbedor.app.vmd.golferlist.addgolfer.AddGolferViewModelController

/**
 * Fragment to show list of golfers with ability to add a golfer.
 */
class AddGolferFragment :
    VMDBaseViewModelFragment<AddGolferNavigationDelegate, GolferListViewModelV2>(),
    AddGolferNavigationDelegate {
    /**
     * Lazy, so extraSerializedData is read on first use rather than at construction, and every
     * later access returns the same controller instance.
     */
    private val controller by lazy {
        getViewModelController(
            AddGolferViewModelController::class,
            extraSerializedData
        ) as AddGolferViewModelController
    }

    override fun createView(viewModel: GolferListViewModelV2) =
        ComposeView(requireContext()).apply {
            setContent {
                GolfTheme {
                    GolferListViewV2(viewModel = viewModel)
                }
            }
        }

    /**
     * Exposes the lazily built controller under the base type that the fragment's generic
     * parameters require.
     */
    override val viewModelController: VMDBaseViewModelController<GolferListViewModelV2, AddGolferNavigationDelegate> get() = controller

    /**
     * The safe cast makes this a no-op when the host is not a MainActivity or the fragment is
     * detached and activity is null.
     */
    override fun navigateToMemberProfile(serializedData: String) {
        (activity as? MainActivity)?.navigateToMemberProfile(serializedData = serializedData)
    }

    /**
     * Follows the nav-graph action from this fragment to the manual add-player screen, passing
     * serializedData converted to a Bundle as the destination's arguments.
     */
    override fun navigateToAddPlayer(serializedData: String) {
        findNavController().navigateSafe(
            R.id.action_addGolferFragment_to_startRoundAddPlayerManuallyFragment,
            serializedData.bundle
        )
    }
}
