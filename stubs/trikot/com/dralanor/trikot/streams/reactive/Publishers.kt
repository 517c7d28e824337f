// Stand-in for the missing com.dralanor.trikot library (streams), written from this project's callers.
package com.dralanor.trikot.streams.reactive

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Factories of the basic publishers.
 */
object Publishers {
    /**
     * A behavior subject holding [value]; without one (or with null) it has no value yet, and
     * subscribers get nothing until one is set.
     */
    fun <T> behaviorSubject(value: T? = null): BehaviorSubject<T> = BehaviorSubjectImpl(value != null, value)

    fun <T> publishSubject(): PublishSubject<T> = PublishSubjectImpl()

    fun <T> just(value: T): Publisher<T> = JustPublisher(value)

    /**
     * Completes at once without a value.
     */
    fun <T> empty(): Publisher<T> = Publisher { subscriber ->
        subscriber.onSubscribe(NoOpSubscription())
        subscriber.onComplete()
    }

    fun <T> error(throwable: Throwable): Publisher<T> = Publisher { subscriber ->
        subscriber.onSubscribe(NoOpSubscription())
        subscriber.onError(throwable)
    }

    /**
     * Never sends anything.
     */
    fun <T> never(): Publisher<T> = Publisher { subscriber ->
        subscriber.onSubscribe(NoOpSubscription())
    }
}

internal class NoOpSubscription : Subscription {
    override fun request(n: Long) {
    }

    override fun cancel() {
    }
}

/**
 * Sends its one value to each subscriber, then completes.
 */
internal class JustPublisher<T>(private val value: T) : Publisher<T> {
    override fun subscribe(subscriber: Subscriber<in T>) {
        var cancelled = false
        subscriber.onSubscribe(object : Subscription {
            override fun request(n: Long) {
            }

            override fun cancel() {
                cancelled = true
            }
        })
        if (!cancelled) subscriber.onNext(value)
        if (!cancelled) subscriber.onComplete()
    }
}
