/*
 * Lets a round-type collector take controller InternalState values, forwarding only each value's
 * selectedRoundType.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.model.RoundType

import kotlinx.coroutines.flow.FlowCollector

class SelectedRoundTypeCollector<T>(
    private val collector: FlowCollector<RoundType?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as AbstractScoreViewModelController.InternalState).selectedRoundType)
    }
}
