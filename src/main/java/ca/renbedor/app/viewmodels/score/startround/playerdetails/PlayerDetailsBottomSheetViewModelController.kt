/*
 * Owns the player-details bottom sheet view model. It builds the view model through the factory
 * from the navigation data, the shared cancellable manager and the given scope. It forwards
 * back-navigation results to that view model and cancels the scope once cleared.
 */
package ca.renbedor.app.viewmodels.score.startround.playerdetails

import ca.renbedor.app.viewmodels.score.startround.selecttee.StartRoundSelectTeeNavigationData
import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.factory.VMDViewModelFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class PlayerDetailsBottomSheetViewModelController(
    navigationData: StartRoundSelectTeeNavigationData,
    viewModelFactory: VMDViewModelFactory,
    private val viewModelScope: CoroutineScope
) : VMDBaseViewModelController<PlayerDetailsBottomSheetViewModel, PlayerDetailBottomSheetNavigationDelegate>() {
    /**
     * The delegate is passed as a lambda, so the view model reads whichever navigation delegate is
     * set at the moment it navigates.
     */
    override val viewModel: PlayerDetailsBottomSheetViewModel =
        viewModelFactory.createPlayerDetailsBottomSheet(navigationData, cancellableManager, viewModelScope) { navigationDelegate }

    override fun handleBackData(key: String?, serializedData: String?) = viewModel.handleBackData(key, serializedData)

    override fun onCleared() {
        super.onCleared()
        // Cancelling the scope also stops the content flow the view model runs in it.
        viewModelScope.cancel()
    }
}
