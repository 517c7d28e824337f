/*
 * Emits the Outcome.Loading state to the collector; emit suspends, so call it from a coroutine.
 */
package app.flow

import app.model.Result2 as Outcome
import kotlinx.coroutines.flow.FlowCollector

class LoadingOutcomeEmitter(
    val collector: FlowCollector<Outcome<Any?>>
) {
    suspend fun emit() = collector.emit(Outcome.Loading)
}
