/*
 * Base for a reactive-streams processor: each downstream subscriber gets a subscription built by
 * the subclass, and that subscription is what subscribes to the parent publisher.
 */
package ca.renbedor.app.common

import com.dralanor.trikot.streams.reactive.processors.ProcessorSubscription
import org.reactivestreams.Processor
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

abstract class AbstractProcessor<T, R>(
    val parentPublisher: Publisher<T>
) : Processor<T, R> {

    /**
     * Each call builds a fresh subscription and subscribes it to the parent on its own.
     */
    override fun subscribe(s: Subscriber<in R>) {
        val processorSubscription = createSubscription(s)
        parentPublisher.subscribe(processorSubscription)
    }

    abstract fun createSubscription(subscriber: Subscriber<in R>): ProcessorSubscription<T, R>

    /**
     * These callbacks are empty because upstream signals go to the per-subscriber subscription,
     * never to the processor itself.
     */
    override fun onError(t: Throwable) {
    }

    override fun onSubscribe(s: Subscription) {
    }

    override fun onNext(t: T) {
    }

    override fun onComplete() {
    }
}
