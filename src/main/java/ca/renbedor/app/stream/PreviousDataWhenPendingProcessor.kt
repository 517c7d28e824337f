/*
 * Re-emits each DataState from the parent publisher after merging it, through
 * mergePreviousDataWhenPending, with the merged state emitted before it. Each subscriber gets its
 * own subscription, so each subscriber keeps its own stored state.
 */
package ca.renbedor.app.stream

import ca.renbedor.app.common.AbstractProcessor
import com.dralanor.trikot.streams.reactive.processors.ProcessorSubscription
import ca.renbedor.app.extensions.mergePreviousDataWhenPending
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

class PreviousDataWhenPendingProcessor<T : Any, E : Throwable, D : DataState<T, E>>(
    parentPublisher: Publisher<D>,
) : AbstractProcessor<D, D>(parentPublisher) {

    override fun createSubscription(subscriber: Subscriber<in D>): ProcessorSubscription<D, D> {
        return PreviousDataWhenPendingProcessorSubscription(subscriber)
    }

    class PreviousDataWhenPendingProcessorSubscription<T : Any, E : Throwable, D : DataState<T, E>>(
        subscriber: Subscriber<in D>,
    ) : ProcessorSubscription<D, D>(subscriber) {
        /**
         * Null until the first onNext, so the first emission is merged against null.
         */
        private val oldValueReference: AtomicReference<D?> = AtomicReference(null)

        @Suppress("UNCHECKED_CAST")
        override fun onNext(t: D, subscriber: Subscriber<in D>) {
            val mergedState: D = mergePreviousDataWhenPending(t, oldValueReference.value) as D
            // Stores the merged result rather than the raw input, so each later emission merges
            // against what was last sent downstream.
            oldValueReference.setOrThrow(oldValueReference.value, mergedState)
            subscriber.onNext(mergedState)
        }
    }
}
