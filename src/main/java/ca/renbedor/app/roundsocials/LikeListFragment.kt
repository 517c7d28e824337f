/*
 * Hosts the like list screen: the fragment lazily builds its view model controller from serialized
 * extras, shows LikeListView inside GolfTheme through a ComposeView, and, as the navigation
 * delegate, forwards member-profile requests to MainActivity.
 */
package ca.renbedor.app.roundsocials

import androidx.compose.ui.platform.ComposeView
import ca.renbedor.app.common.activity.VMDBaseViewModelFragment
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.main.MainActivity
import ca.renbedor.app.vmd.likelist.LikeListNavigationDelegate
import ca.renbedor.app.vmd.likelist.LikeListViewModel
import ca.renbedor.app.vmd.likelist.LikeListViewModelController

class LikeListFragment :
    VMDBaseViewModelFragment<LikeListNavigationDelegate, LikeListViewModel>(),
    LikeListNavigationDelegate {
    /**
     * Built on first access, from the serialized data passed in the fragment's extras.
     */
    override val viewModelController: LikeListViewModelController by lazy {
        getViewModelController(
            LikeListViewModelController::class,
            extraSerializedData
        )
    }

    override fun createView(viewModel: LikeListViewModel): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                GolfTheme {
                    LikeListView(viewModel)
                }
            }
        }
    }

    override fun navigateToMemberProfile(serializedData: String) {
        // Does nothing if the fragment is detached or its activity is not a MainActivity.
        activity?.let { (activity as? MainActivity)?.navigateToMemberProfile(serializedData) }
    }

}
