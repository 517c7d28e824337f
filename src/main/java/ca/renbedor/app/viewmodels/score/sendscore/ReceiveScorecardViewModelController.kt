/*
 * Creates the receive-scorecard view model through the factory and ties it to this controller's
 * lifecycle. On clearing, it cancels the coroutine scope it was given. Data returned from other
 * screens goes first to the base controller, then to the view model.
 */
package ca.renbedor.app.viewmodels.score.sendscore

import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.factory.VMDViewModelFactory
import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ReceiveScorecardViewModelController(
    viewModelFactory: VMDViewModelFactory,
    private val viewModelScope: CoroutineScope
) : VMDBaseViewModelController<ReceiveScorecardViewModel, VMDBaseNavigationDelegate>() {

    override val viewModel: ReceiveScorecardViewModel = viewModelFactory.createReceiveScorecard(
        cancellableManager = cancellableManager,
        viewModelScope = viewModelScope,
        navigationDelegate = { navigationDelegate }
    )

    override fun onCleared() {
        super.onCleared()
        // This cancel runs after the base cleanup, so coroutines the view model launched in this
        // scope stop with the controller.
        viewModelScope.cancel()
    }

    override fun handleBackData(key: String?, serializedData: String?) {
        super.handleBackData(key, serializedData)
        viewModel.handleBackData(key, serializedData)
    }
}
