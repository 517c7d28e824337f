/*
 * Creates the manual add-golfer view model once, at construction, through the factory, passing the
 * navigation data, the base controller's cancellable manager and the caller's coroutine scope, and
 * cancels that scope when the controller is cleared.
 */
package ca.renbedor.app.viewmodels.score.startround.addgolfer

import ca.renbedor.app.viewmodels.score.startround.StartRoundAddPlayerManuallyNavigationData
import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.factory.VMDViewModelFactory
import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class AddGolferManuallyViewModelController(
    navigationData: StartRoundAddPlayerManuallyNavigationData,
    viewModelFactory: VMDViewModelFactory,
    private val viewModelScope: CoroutineScope
) : VMDBaseViewModelController<AddGolferManuallyViewModel, VMDBaseNavigationDelegate>() {

    override val viewModel: AddGolferManuallyViewModel =
        viewModelFactory
            .createAddGolferManually(
                navigationData = navigationData,
                cancellableManager = cancellableManager,
                viewModelScope = viewModelScope
            ) { navigationDelegate as? VMDBaseNavigationDelegate }

    override fun onCleared() {
        super.onCleared()
        // Runs after base cleanup and stops coroutines the view model launched in this scope.
        viewModelScope.cancel()
    }
}
