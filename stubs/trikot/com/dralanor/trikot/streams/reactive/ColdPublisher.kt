// Stand-in for the missing com.dralanor.trikot library (streams), written from this project's callers.
package com.dralanor.trikot.streams.reactive

import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Makes a new publisher for each subscriber with [block]; the manager handed to the block is
 * cancelled when that subscriber cancels or the publisher ends.
 */
class ColdPublisher<T>(private val block: (CancellableManager) -> Publisher<T>) : Publisher<T> {
    override fun subscribe(subscriber: Subscriber<in T>) {
        val cancellableManager = CancellableManager()
        val publisher = try {
            block(cancellableManager)
        } catch (t: Throwable) {
            cancellableManager.cancel()
            Publishers.error(t)
        }
        publisher.subscribe(object : Subscriber<T> {
            override fun onSubscribe(s: Subscription) {
                subscriber.onSubscribe(object : Subscription {
                    override fun request(n: Long) = s.request(n)

                    override fun cancel() {
                        s.cancel()
                        cancellableManager.cancel()
                    }
                })
            }

            override fun onNext(t: T) = subscriber.onNext(t)

            override fun onError(t: Throwable) {
                subscriber.onError(t)
                cancellableManager.cancel()
            }

            override fun onComplete() {
                subscriber.onComplete()
                cancellableManager.cancel()
            }
        })
    }
}
