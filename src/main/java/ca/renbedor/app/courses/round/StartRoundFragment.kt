/*
 * Hosts the start-round screen: it shows StartRoundView in GolfTheme, bound to the view model that
 * its controller supplies. The fragment also serves as the view model's navigation delegate. It
 * turns each navigation request into either a nav-graph action or an activity launch.
 */
package ca.renbedor.app.courses.round

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.VMDBaseViewModelFragment
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.viewmodels.score.startround.StartRoundNavigationDelegate
import ca.renbedor.app.viewmodels.score.startround.StartRoundViewModel
import ca.renbedor.app.viewmodels.score.startround.StartRoundViewModelController
import ca.renbedor.app.vmd.common.VMDBaseViewModelController

class StartRoundFragment : VMDBaseViewModelFragment<StartRoundNavigationDelegate, StartRoundViewModel>(),
    StartRoundNavigationDelegate {

    /**
     * The controller is built lazily on first access from the serialized data in the fragment's
     * extras. It is then cast to the concrete StartRoundViewModelController.
     */
    override val viewModelController: VMDBaseViewModelController<StartRoundViewModel, StartRoundNavigationDelegate> by lazy {
        getViewModelController(StartRoundViewModelController::class, extraSerializedData)
            as StartRoundViewModelController
    }

    /**
     * requireContext throws if the fragment is not attached, so this must run only while the
     * fragment is attached.
     */
    override fun createView(viewModel: StartRoundViewModel): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                GolfTheme {
                    StartRoundView(viewModel)
                }
            }
        }
    }

    /**
     * Destinations that take serialized data receive it as an argument bundle made by the bundle
     * extension. Those without data, such as course search and game selector, navigate with no
     * arguments.
     */
    override fun navigateToOngoingRound(serializedData: String) {
        findNavController().navigateSafe(
            R.id.action_startRoundFragment_to_holeByHoleFragment, serializedData.bundle
        )
    }

    override fun navigateToCourseSearch() {
        findNavController().navigateSafe(
            R.id.action_startRoundFragment_to_startRoundCourseSearchFragment
        )
    }

    override fun navigateToMemberSearch(serializedData: String) {
        findNavController().navigateSafe(
            R.id.action_startRoundFragment_to_addGolferFragment,
            serializedData.bundle
        )
    }

    override fun navigateToGameSelector() {
        findNavController().navigateSafe(
            R.id.action_startRoundFragment_to_gameSelectorFragment
        )
    }

    override fun navigateToMatchPlaySetup(serializedData: String) {
        findNavController().navigateSafe(
            R.id.action_startRoundFragment_to_matchPlaySetupFragment,
            serializedData.bundle
        )
    }

    override fun navigateToSkinsGameSetup(serializedData: String) {
        findNavController().navigateSafe(
            R.id.action_startRoundFragment_to_skinsGameSetupFragment,
            serializedData.bundle
        )
    }

    /**
     * Player details and tee selection open as separate activities through intentLauncher, not as
     * nav-graph destinations. The serialized data travels in the intent built by each activity's
     * factory.
     */
    override fun navigateToPlayerDetails(serializedData: String) {
        intentLauncher.launch(PlayerDetailsBottomSheetActivity.intent(requireContext(), serializedData))
    }

    override fun navigateToTeeSelection(serializedData: String) {
        intentLauncher.launch(TeeSelectionBottomSheetActivity.intent(requireContext(), serializedData))
    }
}
