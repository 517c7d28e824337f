/*
 * Wraps a flow so that each collection runs it through SelectedRoundTypeCollector, emitting the
 * selected round type of every upstream value.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.model.RoundType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedRoundTypeFlow<T>(private val flow: Flow<T>) : Flow<RoundType?> {
    override suspend fun collect(collector: FlowCollector<RoundType?>) {
        flow.collect(SelectedRoundTypeCollector<T>(collector))
    }
}
