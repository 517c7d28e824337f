/*
 * Wraps each value from an upstream flow in Outcome.Success and passes it to the downstream
 * collector. Upstream exceptions are not caught and reach the caller of collect.
 */
package app.flow

import app.model.Result2 as Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OutcomeFlow(val upstream: Flow<Any?>) : Flow<Outcome<Any?>> {

    override suspend fun collect(collector: FlowCollector<Outcome<Any?>>) {
        OutcomeCollector<Any?>(collector).run { upstream.collect(this) }
    }

    class OutcomeCollector<T>(val collector: FlowCollector<Outcome<Any?>>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            collector.emit(Outcome.Success(value))
        }
    }
}
