/*
 * Receives (previous, current) round-type pairs and calls the controller's roundTypeChanged only
 * when the type really changes.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.model.RoundType

import kotlinx.coroutines.flow.FlowCollector

class RoundTypeChangeCollector(
    private val controller: AbstractScoreViewModelController
) : FlowCollector<Pair<RoundType?, RoundType?>> {
    override suspend fun emit(value: Pair<RoundType?, RoundType?>) {
        val (lastSelected, currentSelected) = value
        // A null on either side or a repeated type is ignored, so (A, A) and (null, B) make no
        // call.
        if (lastSelected != null && currentSelected != null && currentSelected != lastSelected) {
            controller.roundTypeChanged(currentSelected)
        }
    }
}
