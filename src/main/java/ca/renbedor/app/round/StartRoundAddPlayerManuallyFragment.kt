/*
 * Hosts the manual add-golfer screen in a Compose view and hands its result back to the
 * start-round screen. The view model controller is resolved lazily from the fragment's serialized
 * extras, and createView renders the given view model inside the golf theme. On navigateBack,
 * result values are written into the start-round back-stack entry's saved state, and the stack is
 * then popped to that entry so it can read them.
 */
package ca.renbedor.app.round

import androidx.navigation.fragment.findNavController
import androidx.compose.ui.platform.ComposeView

import ca.renbedor.app.R
import ca.renbedor.app.common.activity.VMDBaseViewModelFragment
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.common.extension.hideKeyboard
import ca.renbedor.app.viewmodels.score.startround.addgolfer.AddGolferManuallyViewModel
import ca.renbedor.app.viewmodels.score.startround.addgolfer.AddGolferManuallyViewModelController
import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

class StartRoundAddPlayerManuallyFragment :
    VMDBaseViewModelFragment<VMDBaseNavigationDelegate, AddGolferManuallyViewModel>(),
    VMDBaseNavigationDelegate {

    /**
     * The cast throws ClassCastException if the lookup returns another controller type.
     */
    override val viewModelController: VMDBaseViewModelController<AddGolferManuallyViewModel, VMDBaseNavigationDelegate> by lazy {
        getViewModelController(
            requestedClass = AddGolferManuallyViewModelController::class,
            serializedData = extraSerializedData
        ) as AddGolferManuallyViewModelController
    }

    override fun createView(viewModel: AddGolferManuallyViewModel): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                GolfTheme {
                    AddGolferManuallyView(viewModel)
                }
            }

        }
    }

    override fun navigateBack(
        serializedDataKey: String?,
        serializedData: String?,
        handleAfterDismiss: Boolean
    ) {
        // Only non-null values are stored, so a null leaves any earlier returnValue in that entry
        // unchanged.
        serializedData?.let {
            // getBackStackEntry throws IllegalArgumentException if startRoundFragment is not on
            // the back stack.
            findNavController()
                .getBackStackEntry(R.id.startRoundFragment)
                .savedStateHandle
                .set("returnValue", serializedData)
        }

        serializedDataKey?.let {
            findNavController()
                .getBackStackEntry(R.id.startRoundFragment)
                .savedStateHandle["returnValueKey"] = serializedDataKey
        }

        // Always written, so every return sets this flag.
        findNavController()
            .getBackStackEntry(R.id.startRoundFragment)
            .savedStateHandle["returnValueHandleAfterDismiss"] = handleAfterDismiss

        activity?.hideKeyboard()
        // Passing false keeps startRoundFragment on the stack and removes everything above it,
        // including this fragment.
        findNavController().popBackStack(R.id.startRoundFragment, false)
    }
}
