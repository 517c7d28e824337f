// Stand-in for the missing com.dralanor.trikot library (streams), written from this project's callers.
package com.dralanor.trikot.streams.reactive.processors

import org.reactivestreams.Processor
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * An operator over [parentPublisher]: each subscriber gets its own [ProcessorSubscription],
 * subscribed to the parent, which turns the parent's values into this one's.
 */
abstract class AbstractProcessor<T, R>(
    val parentPublisher: Publisher<T>
) : Processor<T, R> {

    override fun subscribe(s: Subscriber<in R>) {
        parentPublisher.subscribe(createSubscription(s))
    }

    abstract fun createSubscription(subscriber: Subscriber<in R>): ProcessorSubscription<T, R>

    override fun onSubscribe(s: Subscription) {
    }

    override fun onNext(t: T) {
    }

    override fun onError(t: Throwable) {
    }

    override fun onComplete() {
    }
}
