/*
 * Creates the start-round view model from the factory and passes back-navigation data and dialog
 * actions to it unchanged.
 */
package ca.renbedor.app.viewmodels.score.startround

import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.factory.VMDViewModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class StartRoundViewModelController(navigationData: StartRoundNavigationData, viewModelFactory: VMDViewModelFactory, private val viewModelScope: CoroutineScope) : VMDBaseViewModelController<StartRoundViewModel, StartRoundNavigationDelegate>() {
    /**
     * The lambda reads navigationDelegate each time it runs, so the view model gets the current
     * delegate rather than the one present at construction.
     */
    override val viewModel: StartRoundViewModel = viewModelFactory.createStartRound(navigationData, cancellableManager, viewModelScope) { navigationDelegate }

    override fun onCleared() {
        super.onCleared()
        // Cancelling after base cleanup stops coroutines in the supplied scope, and the cancelled
        // scope cannot start new work.
        viewModelScope.cancel()
    }

    override fun handleDialogAction(actionId: String?, newState: Boolean?) {
        viewModel.handleDialogAction(actionId, newState)
    }

    override fun handleBackData(key: String?, serializedData: String?) {
        viewModel.handleBackData(key, serializedData)
    }
}
