package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.model.RoundType
import kotlinx.coroutines.flow.FlowCollector

internal class SelectionReadyCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<AbstractScoreViewModelController.InternalState> {

    // Ready once both a tee color and a round type have been chosen.
    override suspend fun emit(value: AbstractScoreViewModelController.InternalState) {
        // A tee color alone is not enough: RoundType.NO_SELECTION also counts as unset, so both
        // conditions must hold.
        downstream.emit(value.selectedTeeColor != null && value.selectedRoundType != RoundType.NO_SELECTION)
    }
}
