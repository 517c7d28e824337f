// Stand-in for the missing com.dralanor.trikot library (streams), written from this project's callers.
package com.dralanor.trikot.streams.reactive

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Shares one subscription to a source among all its subscribers: the source is made and subscribed
 * on the first subscriber, its last value is sent to later ones, and it is cancelled when the last
 * subscriber leaves. When the source ends, the next subscriber starts a new one.
 */
abstract class MulticastPublisher<T> : Publisher<T> {
    private val subscriptions = CopyOnWriteArrayList<MulticastSubscription>()
    private var connection: Connection? = null

    /**
     * Makes the source for a new connection.
     */
    protected abstract fun createSource(): Publisher<T>

    /**
     * Called when a connection ends (source cancelled or finished).
     */
    protected open fun onDisconnect() {
    }

    /**
     * The last value of the current source; null while nothing subscribes or nothing was sent yet.
     */
    val value: T?
        get() = connection?.takeIf { it.hasValue }?.lastValue

    override fun subscribe(subscriber: Subscriber<in T>) {
        val subscription = MulticastSubscription(subscriber)
        subscriber.onSubscribe(subscription)
        if (subscription.cancelled) return
        val (toStart, replay) = synchronized(this) {
            subscriptions.add(subscription)
            val current = connection
            if (current == null) {
                val created = Connection()
                connection = created
                created to null
            } else {
                null to current
            }
        }
        if (toStart != null) {
            toStart.start()
        } else if (replay != null && replay.hasValue) {
            @Suppress("UNCHECKED_CAST")
            subscription.next(replay.lastValue as T)
        }
    }

    /**
     * Drops the current source and starts a new one for the present subscribers.
     */
    protected fun restart() {
        val (old, new) = synchronized(this) {
            val old = connection
            val new = if (subscriptions.isEmpty()) null else Connection()
            connection = new
            old to new
        }
        old?.cancel()
        new?.start()
    }

    private fun removeSubscription(subscription: MulticastSubscription) {
        val toCancel = synchronized(this) {
            subscriptions.remove(subscription)
            if (subscriptions.isEmpty()) connection.also { connection = null } else null
        }
        toCancel?.cancel()
    }

    private inner class Connection : Subscriber<T> {
        @Volatile
        var hasValue = false

        @Volatile
        var lastValue: T? = null

        @Volatile
        private var upstream: Subscription? = null

        @Volatile
        private var cancelled = false

        fun start() {
            createSource().subscribe(this)
        }

        fun cancel() {
            if (cancelled) return
            cancelled = true
            upstream?.cancel()
            onDisconnect()
        }

        private fun isCurrent() = !cancelled && synchronized(this@MulticastPublisher) { connection === this }

        override fun onSubscribe(s: Subscription) {
            upstream = s
            if (cancelled) s.cancel() else s.request(Long.MAX_VALUE)
        }

        override fun onNext(t: T) {
            if (!isCurrent()) return
            lastValue = t
            hasValue = true
            subscriptions.forEach { it.next(t) }
        }

        override fun onError(t: Throwable) {
            val targets = end() ?: return
            targets.forEach { it.subscriber.onError(t) }
        }

        override fun onComplete() {
            val targets = end() ?: return
            targets.forEach { it.subscriber.onComplete() }
        }

        private fun end(): List<MulticastSubscription>? {
            val targets = synchronized(this@MulticastPublisher) {
                if (cancelled || connection !== this) return null
                connection = null
                subscriptions.toList().also { subscriptions.clear() }
            }
            cancelled = true
            onDisconnect()
            return targets
        }
    }

    private inner class MulticastSubscription(val subscriber: Subscriber<in T>) : Subscription {
        @Volatile
        var cancelled = false

        fun next(value: T) {
            if (!cancelled) subscriber.onNext(value)
        }

        override fun request(n: Long) {
        }

        override fun cancel() {
            if (cancelled) return
            cancelled = true
            removeSubscription(this)
        }
    }
}
