/*
 * Builds the send-scorecard view model from the factory and ties its coroutine scope to the
 * controller's lifecycle.
 */
package ca.renbedor.app.viewmodels.score.sendscore

import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.factory.VMDViewModelFactory
import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class SendScorecardViewModelController(
    viewModelFactory: VMDViewModelFactory,
    private val viewModelScope: CoroutineScope
) : VMDBaseViewModelController<SendScorecardViewModel, VMDBaseNavigationDelegate>() {

    companion object {
        const val SEND_SCORE_CARD_RESULT = "SEND_SCORE_CARD_RESULT"
    }

    /**
     * The lambda passes navigationDelegate lazily, so it is read each time the view model calls it
     * rather than at construction.
     */
    override val viewModel: SendScorecardViewModel = viewModelFactory.createSendScorecard(
        cancellableManager,
        viewModelScope
    ) {
        navigationDelegate
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after the base cleanup and stops any coroutine launched in this scope.
        viewModelScope.cancel()
    }
}
