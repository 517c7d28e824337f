/*
 * Shows the followed-golfers list in Compose through GolferListView, with the view model and
 * controller supplied through the base fragment's hooks. The fragment acts as its own navigation
 * delegate and forwards profile requests to MainActivity.
 */
package ca.renbedor.app.golfers

import androidx.compose.ui.platform.ComposeView
import ca.renbedor.app.common.activity.VMDBaseViewModelFragment
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.main.MainActivity
import ca.renbedor.app.vmd.golferlist.GolferListViewModel
import ca.renbedor.app.vmd.golferlist.followings.GolferListFollowingsNavigationDelegate
import ca.renbedor.app.vmd.golferlist.followings.GolferListFollowingsViewModelController

/**
 * Fragment to show list of following golfers.
 */
class GolferListFollowingsFragment : VMDBaseViewModelFragment<GolferListFollowingsNavigationDelegate, GolferListViewModel>(),

    GolferListFollowingsNavigationDelegate {
    /**
     * Lazy, so extraSerializedData is read when the controller is first needed, and later accesses
     * reuse the same instance.
     */
    private val controller by lazy {
        getViewModelController(
            GolferListFollowingsViewModelController::class,
            extraSerializedData
        ) as GolferListFollowingsViewModelController
    }

    override fun createView(viewModel: GolferListViewModel) =
        ComposeView(requireContext()).apply {
            setContent {
                GolfTheme {
                    GolferListView(golferListViewModel = viewModel)
                }
            }
        }

    /**
     * Without a declared type, the override's type is inferred as
     * GolferListFollowingsViewModelController, a narrower type than the base property.
     */
    override val viewModelController get() = controller

    /**
     * This uses the fragment's context rather than activity; when the context is not a
     * MainActivity, or is null after detaching, the cast yields null and nothing happens.
     */
    override fun navigateToMemberProfile(serializedData: String) {
        (context as? MainActivity)?.navigateToMemberProfile(serializedData = serializedData)
    }
}
