/*
 * Maps each controller state to true only when a tee color is set and the round type isn't
 * NO_SELECTION.
 */
package ca.renbedor.app.viewmodels.score.createscore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SelectionReadyFlow(
    private val upstream: Flow<AbstractScoreViewModelController.InternalState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SelectionReadyCollector(collector))
    }
}
