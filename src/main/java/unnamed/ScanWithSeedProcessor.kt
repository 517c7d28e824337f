package unnamed

import com.dralanor.trikot.foundation.concurrent.atomic
import com.dralanor.trikot.streams.reactive.StreamsProcessorException
import com.dralanor.trikot.streams.reactive.processors.AbstractProcessor
import com.dralanor.trikot.streams.reactive.processors.ProcessorSubscription
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * A Publisher which is able to compute latest value with the given initial seed with the current value and the new emitted value.
 *
 * @param [T] is the type of the values coming from the parent publisher.
 * @param [R] is the type of the result (not parent publisher one).
 */
class ScanWithSeedProcessor<T, R>(
    parentPublisher: Publisher<T>,
    private val seedSupplier: () -> R,
    private val accumulator: (R, T) -> R
) : AbstractProcessor<T, R>(parentPublisher) {

    override fun createSubscription(subscriber: Subscriber<in R>): ProcessorSubscription<T, R> {
        // The seed supplier runs once per subscription, so each subscriber starts from a fresh
        // seed.
        return ScanProcessorSubscription(subscriber, seedSupplier(), accumulator)
    }

    private class ScanProcessorSubscription<T, R> constructor(
        private val subscriber: Subscriber<in R>, seed: R,
        private val accumulator: (R, T) -> R
    ) : ProcessorSubscription<T, R>(subscriber) {

        /**
         * Holds the running accumulation; each onNext reads it, then replaces it with the new
         * result.
         */
        private var value: R by atomic(seed)

        override fun onSubscribe(s: Subscription) {
            // The downstream gets its onSubscribe first; the seed goes out when the upstream is
            // asked for values, so it still comes before any upstream value.
            super.onSubscribe(object : Subscription {
                override fun request(n: Long) {
                    subscriber.onNext(value)
                    s.request(n)
                }

                override fun cancel() = s.cancel()
            })
        }

        override fun onNext(t: T, subscriber: Subscriber<in R>) {
            // Only StreamsProcessorException is turned into onError; any other exception thrown by
            // the accumulator propagates to the caller.
            val result = try {
                accumulator(value, t)
            } catch (e: StreamsProcessorException) {
                //The obtained throw is to pass on to the downstream subscriber.
                subscriber.onError(e)
                // The stored value is left unchanged when the accumulator fails.
                return
            }
            // Store before emitting so a reentrant onNext sees the updated value.
            value = result
            subscriber.onNext(result)
        }
    }
}
