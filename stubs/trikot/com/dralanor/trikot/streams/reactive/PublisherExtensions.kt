// Stand-in for the missing com.dralanor.trikot library (streams), written from this project's callers.
package com.dralanor.trikot.streams.reactive

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.processors.AbstractProcessor
import com.dralanor.trikot.streams.reactive.processors.ProcessorSubscription
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.TimeoutException
import kotlin.time.Duration

/**
 * A publisher that sends [value] to each subscriber, then completes.
 */
fun <T> just(value: T): Publisher<T> = Publishers.just(value)

@JvmName("justOf")
fun <T> T.just(): Publisher<T> = Publishers.just(this)

fun <T> T.asPublisher(): Publisher<T> = Publishers.just(this)

/**
 * Builds an operator whose per-subscriber link is made by [link].
 */
private fun <T, R> Publisher<T>.processor(link: (Subscriber<in R>) -> ProcessorSubscription<T, R>): Publisher<R> =
    object : AbstractProcessor<T, R>(this) {
        override fun createSubscription(subscriber: Subscriber<in R>): ProcessorSubscription<T, R> = link(subscriber)
    }

private inline fun <T, R> Subscriber<in R>.emitCatching(block: () -> R) {
    val result = try {
        block()
    } catch (e: StreamsProcessorException) {
        onError(e)
        return
    }
    onNext(result)
}

fun <T, R> Publisher<T>.map(block: (T) -> R): Publisher<R> = processor { downstream ->
    object : ProcessorSubscription<T, R>(downstream) {
        override fun onNext(t: T, subscriber: Subscriber<in R>) {
            subscriber.emitCatching<T, R> { block(t) }
        }
    }
}

fun <T> Publisher<T>.filter(block: (T) -> Boolean): Publisher<T> = processor { downstream ->
    object : ProcessorSubscription<T, T>(downstream) {
        override fun onNext(t: T, subscriber: Subscriber<in T>) {
            if (block(t)) subscriber.onNext(t)
        }
    }
}

fun <T> Publisher<T?>.filterNotNull(): Publisher<T> = filterNotNull { it }

/**
 * Sends the non-null results of [block] and drops the nulls.
 */
fun <T, R> Publisher<T>.filterNotNull(block: (T) -> R?): Publisher<R> = processor { downstream ->
    object : ProcessorSubscription<T, R>(downstream) {
        override fun onNext(t: T, subscriber: Subscriber<in R>) {
            block(t)?.let { subscriber.onNext(it) }
        }
    }
}

/**
 * Drops a value equal to the one sent just before it.
 */
fun <T> Publisher<T>.distinctUntilChanged(): Publisher<T> = processor { downstream ->
    object : ProcessorSubscription<T, T>(downstream) {
        private var hasPrevious = false
        private var previous: T? = null

        override fun onNext(t: T, subscriber: Subscriber<in T>) {
            val same = synchronized(this) {
                (hasPrevious && previous == t).also {
                    hasPrevious = true
                    previous = t
                }
            }
            if (!same) subscriber.onNext(t)
        }
    }
}

/**
 * Sends the first value, then completes.
 */
fun <T> Publisher<T>.first(): Publisher<T> = processor { downstream ->
    object : ProcessorSubscription<T, T>(downstream) {
        override fun onNext(t: T, subscriber: Subscriber<in T>) {
            cancel()
            subscriber.onNext(t)
            subscriber.onComplete()
        }
    }
}

/**
 * Sends [value] to each subscriber before the values of this publisher.
 */
fun <T> Publisher<T>.startWith(value: T): Publisher<T> = processor { downstream ->
    object : ProcessorSubscription<T, T>(downstream) {
        override fun onSubscribe(s: Subscription) {
            super.onSubscribe(s)
            if (!isCancelled) downstream.onNext(value)
        }

        override fun onNext(t: T, subscriber: Subscriber<in T>) {
            subscriber.onNext(t)
        }
    }
}

/**
 * Each value paired with the one before it (null for the first): (previous, current).
 */
fun <T> Publisher<T>.withPreviousValue(): Publisher<Pair<T?, T>> = processor { downstream ->
    object : ProcessorSubscription<T, Pair<T?, T>>(downstream) {
        private var previous: T? = null

        override fun onNext(t: T, subscriber: Subscriber<in Pair<T?, T>>) {
            val pair = synchronized(this) { (previous to t).also { previous = t } }
            subscriber.onNext(pair)
        }
    }
}

/**
 * Each value paired with a manager of its own, cancelled when the next value comes or the
 * subscription ends.
 */
fun <T> Publisher<T>.withCancellableManager(): Publisher<Pair<CancellableManager, T>> = processor { downstream ->
    object : ProcessorSubscription<T, Pair<CancellableManager, T>>(downstream) {
        private var current: CancellableManager? = null

        override fun onNext(t: T, subscriber: Subscriber<in Pair<CancellableManager, T>>) {
            val manager = CancellableManager()
            synchronized(this) { current.also { current = manager } }?.cancel()
            subscriber.onNext(manager to t)
        }

        override fun onCancel() {
            synchronized(this) { current.also { current = null } }?.cancel()
        }
    }
}

/**
 * Replaces an error by the value [block] makes of it, then completes.
 */
fun <T> Publisher<T>.onErrorReturn(block: (Throwable) -> T): Publisher<T> = Publisher { downstream ->
    subscribe(object : Subscriber<T> {
        override fun onSubscribe(s: Subscription) {
            downstream.onSubscribe(s)
            s.request(Long.MAX_VALUE)
        }

        override fun onNext(t: T) = downstream.onNext(t)

        override fun onError(t: Throwable) {
            val value = try {
                block(t)
            } catch (e: Throwable) {
                downstream.onError(e)
                return
            }
            downstream.onNext(value)
            downstream.onComplete()
        }

        override fun onComplete() = downstream.onComplete()
    })
}

/**
 * Follows the publisher made from the latest value; the previous one is cancelled.
 */
fun <T, R> Publisher<T>.switchMap(block: (T) -> Publisher<R>): Publisher<R> = processor { downstream ->
    SwitchMapSubscription(downstream, block)
}

private class SwitchMapSubscription<T, R>(
    downstream: Subscriber<in R>,
    private val block: (T) -> Publisher<R>
) : ProcessorSubscription<T, R>(downstream) {
    private var inner: Subscription? = null
    private var generation = 0
    private var outerDone = false
    private var innerActive = false

    override fun onNext(t: T, subscriber: Subscriber<in R>) {
        val publisher = try {
            block(t)
        } catch (e: StreamsProcessorException) {
            onError(e)
            return
        }
        val myGeneration = synchronized(this) {
            inner?.cancel()
            inner = null
            innerActive = true
            ++generation
        }
        publisher.subscribe(InnerSubscriber(myGeneration, subscriber))
    }

    private inner class InnerSubscriber(
        private val myGeneration: Int,
        private val subscriber: Subscriber<in R>
    ) : Subscriber<R> {
        private fun current() = !isCancelled && synchronized(this@SwitchMapSubscription) { generation == myGeneration }

        override fun onSubscribe(s: Subscription) {
            val keep = synchronized(this@SwitchMapSubscription) {
                if (generation == myGeneration && !isCancelled) {
                    inner = s
                    true
                } else {
                    false
                }
            }
            if (keep) s.request(Long.MAX_VALUE) else s.cancel()
        }

        override fun onNext(t: R) {
            if (current()) subscriber.onNext(t)
        }

        override fun onError(t: Throwable) {
            if (current()) this@SwitchMapSubscription.onError(t)
        }

        override fun onComplete() {
            val completeAll = synchronized(this@SwitchMapSubscription) {
                if (generation != myGeneration) return
                innerActive = false
                outerDone
            }
            if (completeAll) completeDownstream()
        }
    }

    private fun completeDownstream() = super.onComplete()

    override fun onComplete() {
        val completeNow = synchronized(this) {
            outerDone = true
            !innerActive
        }
        if (completeNow) super.onComplete()
    }

    override fun onCancel() {
        synchronized(this) { inner.also { inner = null } }?.cancel()
    }
}

/**
 * One subscription to this publisher shared by all subscribers, the last value sent to each new
 * one.
 */
fun <T> Publisher<T>.shared(): Publisher<T> {
    val source = this
    return object : MulticastPublisher<T>() {
        override fun createSource(): Publisher<T> = source
    }
}

/**
 * Sends each value (and the end) after [duration].
 */
fun <T> Publisher<T>.delay(duration: Duration): Publisher<T> = processor { downstream ->
    object : ProcessorSubscription<T, T>(downstream) {
        private val timers = mutableSetOf<Timer>()

        private fun later(block: () -> Unit) {
            var timer: Timer? = null
            timer = FoundationConfiguration.timerFactory.single(duration) {
                synchronized(timers) { timers.remove(timer) }
                block()
            }
            synchronized(timers) { timers.add(timer) }
        }

        override fun onNext(t: T, subscriber: Subscriber<in T>) {
            later { if (!isCancelled) subscriber.onNext(t) }
        }

        override fun onComplete() {
            later { super.onComplete() }
        }

        override fun onError(t: Throwable) {
            later { super.onError(t) }
        }

        override fun onCancel() {
            synchronized(timers) { timers.toList().also { timers.clear() } }.forEach { it.cancel() }
        }
    }
}

/**
 * Sends a value only once no other has come for [timeout]; the end sends the waiting one first.
 */
fun <T> Publisher<T>.debounce(timeout: Duration): Publisher<T> = processor { downstream ->
    object : ProcessorSubscription<T, T>(downstream) {
        private var timer: Timer? = null
        private var pending: (() -> Unit)? = null

        override fun onNext(t: T, subscriber: Subscriber<in T>) {
            val send = { if (!isCancelled) subscriber.onNext(t) }
            val newTimer = FoundationConfiguration.timerFactory.single(timeout) {
                val run = synchronized(this) { pending.takeIf { it === send }?.also { pending = null } }
                run?.invoke()
            }
            synchronized(this) {
                timer?.cancel()
                timer = newTimer
                pending = send
            }
        }

        private fun flush() {
            val run = synchronized(this) {
                timer?.cancel()
                timer = null
                pending.also { pending = null }
            }
            run?.invoke()
        }

        override fun onComplete() {
            flush()
            super.onComplete()
        }

        override fun onCancel() {
            synchronized(this) {
                timer?.cancel()
                timer = null
                pending = null
            }
        }
    }
}

/**
 * Ends with an error when no value comes within [duration] of subscribing.
 */
fun <T> Publisher<T>.timeout(duration: Duration): Publisher<T> = processor { downstream ->
    object : ProcessorSubscription<T, T>(downstream) {
        private var timer: Timer? = null
        private var gotValue = false

        override fun onSubscribe(s: Subscription) {
            super.onSubscribe(s)
            if (isCancelled) return
            val newTimer = FoundationConfiguration.timerFactory.single(duration) {
                val fire = synchronized(this) { !gotValue }
                if (fire) {
                    cancelUpstreamOnly()
                    super.onError(TimeoutException("No value within $duration"))
                }
            }
            synchronized(this) { timer = newTimer }
        }

        private fun cancelUpstreamOnly() {
            synchronized(this) { timer?.cancel() }
        }

        override fun onNext(t: T, subscriber: Subscriber<in T>) {
            synchronized(this) {
                gotValue = true
                timer?.cancel()
            }
            subscriber.onNext(t)
        }

        override fun onCancel() {
            synchronized(this) { timer?.cancel() }
        }
    }
}

/**
 * Sends the values, the error and the end through [dispatchQueue].
 */
fun <T> Publisher<T>.observeOn(dispatchQueue: TrikotDispatchQueue): Publisher<T> = processor { downstream ->
    object : ProcessorSubscription<T, T>(downstream) {
        override fun onNext(t: T, subscriber: Subscriber<in T>) {
            dispatchQueue.dispatch { if (!isCancelled) subscriber.onNext(t) }
        }

        override fun onError(t: Throwable) {
            dispatchQueue.dispatch { super.onError(t) }
        }

        override fun onComplete() {
            dispatchQueue.dispatch { super.onComplete() }
        }
    }
}

/**
 * On an error, the errors go into the publisher given to [block]; each value the publisher it
 * returns sends subscribes again to this one, its error or end ends the stream.
 */
fun <T> Publisher<T>.retryWhen(block: (errors: Publisher<Throwable>) -> Publisher<*>): Publisher<T> {
    val source = this
    return Publisher { downstream ->
        val errors = Publishers.publishSubject<Throwable>()
        val cancellableManager = CancellableManager()
        var current: Subscription? = null
        var done = false

        fun subscribeSource() {
            source.subscribe(object : Subscriber<T> {
                override fun onSubscribe(s: Subscription) {
                    if (cancellableManager.isCancelled) {
                        s.cancel()
                        return
                    }
                    current = s
                    s.request(Long.MAX_VALUE)
                }

                override fun onNext(t: T) {
                    if (!done && !cancellableManager.isCancelled) downstream.onNext(t)
                }

                override fun onError(t: Throwable) {
                    if (!done && !cancellableManager.isCancelled) errors.value = t
                }

                override fun onComplete() {
                    if (done || cancellableManager.isCancelled) return
                    done = true
                    cancellableManager.cancel()
                    downstream.onComplete()
                }
            })
        }

        downstream.onSubscribe(object : Subscription {
            override fun request(n: Long) {
            }

            override fun cancel() {
                cancellableManager.cancel()
            }
        })
        cancellableManager.add { current?.cancel() }
        block(errors).subscribe(object : Subscriber<Any?> {
            override fun onSubscribe(s: Subscription) {
                cancellableManager.add { s.cancel() }
                s.request(Long.MAX_VALUE)
            }

            override fun onNext(t: Any?) {
                if (!done && !cancellableManager.isCancelled) subscribeSource()
            }

            override fun onError(t: Throwable) {
                if (done || cancellableManager.isCancelled) return
                done = true
                cancellableManager.cancel()
                downstream.onError(t)
            }

            override fun onComplete() {
                if (done || cancellableManager.isCancelled) return
                done = true
                cancellableManager.cancel()
                downstream.onComplete()
            }
        })
        subscribeSource()
    }
}
