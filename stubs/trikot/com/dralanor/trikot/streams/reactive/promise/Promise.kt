// Stand-in for the missing com.dralanor.trikot library (streams), written from this project's callers.
package com.dralanor.trikot.streams.reactive.promise

import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * One value or one error, to come. Settled once: with the first value of the publisher it is made
 * from, or its error. As a publisher, it sends that value and completes (or fails) for each
 * subscriber, at once when already settled.
 */
class Promise<T> private constructor() : Publisher<T> {
    private var settled = false
    private var result: T? = null
    private var failure: Throwable? = null
    private val listeners = mutableListOf<Pair<(T) -> Unit, (Throwable) -> Unit>>()

    /**
     * The value, once resolved.
     */
    @Suppress("UNCHECKED_CAST")
    val value: T?
        get() = synchronized(this) { if (settled && failure == null) result as T else null }

    val error: Throwable?
        get() = synchronized(this) { failure }

    private fun settle(value: T?, error: Throwable?) {
        val toNotify = synchronized(this) {
            if (settled) return
            settled = true
            result = value
            failure = error
            listeners.toList().also { listeners.clear() }
        }
        @Suppress("UNCHECKED_CAST")
        toNotify.forEach { (onValue, onError) -> if (error != null) onError(error) else onValue(value as T) }
    }

    private fun listen(onValue: (T) -> Unit, onError: (Throwable) -> Unit) {
        val done = synchronized(this) {
            if (!settled) listeners.add(onValue to onError)
            settled
        }
        if (done) {
            val error = failure
            @Suppress("UNCHECKED_CAST")
            if (error != null) onError(error) else onValue(result as T)
        }
    }

    private fun resolveWith(promise: Promise<T>) {
        promise.listen({ settle(it, null) }, { settle(null, it) })
    }

    override fun subscribe(subscriber: Subscriber<in T>) {
        var cancelled = false
        subscriber.onSubscribe(object : Subscription {
            override fun request(n: Long) {
            }

            override fun cancel() {
                cancelled = true
            }
        })
        listen({
            if (!cancelled) {
                subscriber.onNext(it)
                subscriber.onComplete()
            }
        }, {
            if (!cancelled) subscriber.onError(it)
        })
    }

    /**
     * Runs [block] with the value, once resolved.
     */
    fun onSuccess(block: (T) -> Unit): Promise<T> {
        listen(block) {}
        return this
    }

    /**
     * Runs [block] with the error, once rejected.
     */
    fun onError(block: (Throwable) -> Unit): Promise<T> {
        listen({}, block)
        return this
    }

    /**
     * Runs [block] once settled, either way.
     */
    fun finally(block: () -> Unit): Promise<T> {
        listen({ block() }, { block() })
        return this
    }

    /**
     * Same as [finally].
     */
    fun finally_(block: () -> Unit): Promise<T> = finally(block)

    /**
     * The promise [block] makes from the value; an error is passed on.
     */
    fun <R> onSuccessReturn(block: (T) -> Promise<R>): Promise<R> {
        val next = Promise<R>()
        listen({ value ->
            val promise = try {
                block(value)
            } catch (t: Throwable) {
                reject<R>(t)
            }
            next.resolveWith(promise)
        }, { next.settle(null, it) })
        return next
    }

    /**
     * The promise [block] makes from the error; a value is passed on.
     */
    fun onErrorReturn(block: (Throwable) -> Promise<T>): Promise<T> {
        val next = Promise<T>()
        listen({ next.settle(it, null) }, { error ->
            val promise = try {
                block(error)
            } catch (t: Throwable) {
                reject<T>(t)
            }
            next.resolveWith(promise)
        })
        return next
    }

    companion object {
        /**
         * Settled by the first value or the error of [publisher] (the subscription is then
         * cancelled); rejected with [EmptyPromiseException] if it completes without a value, and
         * with [CancelledPromiseException] if [cancellableManager] is cancelled first.
         */
        fun <T> from(publisher: Publisher<T>, cancellableManager: CancellableManager? = null): Promise<T> {
            if (publisher is Promise<T> && cancellableManager == null) return publisher
            val promise = Promise<T>()
            val subscriber = object : Subscriber<T> {
                @Volatile
                var subscription: Subscription? = null

                @Volatile
                var done = false

                override fun onSubscribe(s: Subscription) {
                    subscription = s
                    if (done) s.cancel() else s.request(Long.MAX_VALUE)
                }

                override fun onNext(t: T) {
                    if (done) return
                    done = true
                    subscription?.cancel()
                    promise.settle(t, null)
                }

                override fun onError(t: Throwable) {
                    if (done) return
                    done = true
                    promise.settle(null, t)
                }

                override fun onComplete() {
                    if (done) return
                    done = true
                    promise.settle(null, EmptyPromiseException())
                }

                fun cancel() {
                    if (done) return
                    done = true
                    subscription?.cancel()
                    promise.settle(null, CancelledPromiseException())
                }
            }
            cancellableManager?.add { subscriber.cancel() }
            if (!subscriber.done) publisher.subscribe(subscriber)
            return promise
        }

        fun <T> resolve(value: T): Promise<T> = Promise<T>().apply { settle(value, null) }

        fun <T> reject(throwable: Throwable): Promise<T> = Promise<T>().apply { settle(null, throwable) }

        /**
         * A promise settled by whichever of the given resolve and reject [block] calls first.
         */
        fun <T> create(block: (resolve: (T) -> Unit, reject: (Throwable) -> Unit) -> Unit): Promise<T> {
            val promise = Promise<T>()
            try {
                block({ promise.settle(it, null) }, { promise.settle(null, it) })
            } catch (t: Throwable) {
                promise.settle(null, t)
            }
            return promise
        }
    }
}
