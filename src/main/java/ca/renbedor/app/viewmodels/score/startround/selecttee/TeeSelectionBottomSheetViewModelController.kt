/*
 * Builds the tee bottom sheet view model through the factory and owns the coroutine scope it runs
 * in. The scope is cancelled when the controller is cleared.
 */
package ca.renbedor.app.viewmodels.score.startround.selecttee

import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.factory.VMDViewModelFactory
import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class TeeSelectionBottomSheetViewModelController(
    navigationData: StartRoundSelectTeeNavigationData,
    viewModelFactory: VMDViewModelFactory,
    private val viewModelScope: CoroutineScope
) : VMDBaseViewModelController<TeeSelectionBottomSheetViewModel, VMDBaseNavigationDelegate>() {

    /**
     * The delegate is passed as a lambda, so the factory reads navigationDelegate each time it
     * calls it, not once here.
     */
    override val viewModel: TeeSelectionBottomSheetViewModel = viewModelFactory.createTeeSelectionBottomSheet(
        navigationData,
        cancellableManager,
        viewModelScope,
        { navigationDelegate }
    )

    override fun onCleared() {
        super.onCleared()
        // Cancelling after the base cleanup stops every coroutine still running in the view
        // model's scope.
        viewModelScope.cancel()
    }

}
