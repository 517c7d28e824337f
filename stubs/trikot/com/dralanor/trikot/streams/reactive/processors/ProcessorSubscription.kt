// Stand-in for the missing com.dralanor.trikot library (streams), written from this project's callers.
package com.dralanor.trikot.streams.reactive.processors

import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * One subscriber's link through an operator: it subscribes to the parent (asking for every value),
 * hands each value to [onNext] with the downstream subscriber, forwards errors and completion, and
 * cancels the parent when cancelled.
 */
abstract class ProcessorSubscription<T, R>(
    private val subscriber: Subscriber<in R>
) : Subscriber<T>, Subscription {
    @Volatile
    private var upstream: Subscription? = null

    @Volatile
    var isCancelled: Boolean = false
        private set

    @Volatile
    private var isDone: Boolean = false

    override fun onSubscribe(s: Subscription) {
        if (isCancelled) {
            s.cancel()
            return
        }
        upstream = s
        subscriber.onSubscribe(this)
        if (isCancelled) {
            s.cancel()
        } else {
            s.request(Long.MAX_VALUE)
        }
    }

    final override fun onNext(t: T) {
        if (isCancelled || isDone) return
        onNext(t, subscriber)
    }

    abstract fun onNext(t: T, subscriber: Subscriber<in R>)

    override fun onError(t: Throwable) {
        if (isCancelled || isDone) return
        isDone = true
        release()
        subscriber.onError(t)
    }

    override fun onComplete() {
        if (isCancelled || isDone) return
        isDone = true
        release()
        subscriber.onComplete()
    }

    override fun request(n: Long) {
    }

    override fun cancel() {
        if (isCancelled) return
        isCancelled = true
        upstream?.cancel()
        release()
    }

    private var released = false

    private fun release() {
        synchronized(this) {
            if (released) return
            released = true
        }
        onCancel()
    }

    /**
     * Called once when this link ends (cancelled, failed or completed): release what it holds.
     */
    protected open fun onCancel() {
    }
}
