// Stand-in for the missing com.dralanor.trikot library (streams), written from this project's callers.
package com.dralanor.trikot.streams.reactive.processors

import com.dralanor.trikot.foundation.Quadruple
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Combines the latest values of [publishers], in their order: sends the list each time one of them
 * sends a value, with null for those that have sent none yet (or, with [waitForAll], only once all
 * have sent one). Values sent while the publishers are being subscribed (a behavior subject's) make
 * one first list, sent once all are subscribed. An empty list sends one empty list.
 * Completes when all have completed; the first error ends it.
 */
internal class CombinePublisher<T>(
    private val publishers: List<Publisher<out T>>,
    private val waitForAll: Boolean = false
) : Publisher<List<T?>> {
    override fun subscribe(subscriber: Subscriber<in List<T?>>) {
        val state = CombineState(subscriber, publishers.size, waitForAll)
        subscriber.onSubscribe(state)
        if (publishers.isEmpty()) {
            subscriber.onNext(emptyList())
            subscriber.onComplete()
            return
        }
        publishers.forEachIndexed { index, publisher ->
            if (!state.isDone) publisher.subscribe(state.subscriberAt(index))
        }
        state.subscribed()
    }

    private class CombineState<T>(
        private val subscriber: Subscriber<in List<T?>>,
        private val size: Int,
        private val waitForAll: Boolean
    ) : Subscription {
        private val values = arrayOfNulls<Any?>(size)
        private val hasValue = BooleanArray(size)
        private val subscriptions = arrayOfNulls<Subscription>(size)
        private var completedCount = 0
        private var subscribing = true

        @Volatile
        var isDone = false

        fun subscribed() {
            val snapshot = synchronized(this) {
                subscribing = false
                if (isDone || !hasValue.any { it } || (waitForAll && !hasValue.all { it })) null else {
                    @Suppress("UNCHECKED_CAST")
                    values.toList() as List<T?>
                }
            }
            snapshot?.let { subscriber.onNext(it) }
            val complete = synchronized(this) {
                if (isDone || completedCount < size) false else {
                    isDone = true
                    true
                }
            }
            if (complete) subscriber.onComplete()
        }

        fun subscriberAt(index: Int): Subscriber<T> = object : Subscriber<T> {
            override fun onSubscribe(s: Subscription) {
                val keep = synchronized(this@CombineState) {
                    if (isDone) false else {
                        subscriptions[index] = s
                        true
                    }
                }
                if (keep) s.request(Long.MAX_VALUE) else s.cancel()
            }

            override fun onNext(t: T) {
                val snapshot = synchronized(this@CombineState) {
                    if (isDone) return
                    values[index] = t
                    hasValue[index] = true
                    if (subscribing || (waitForAll && !hasValue.all { it })) return
                    @Suppress("UNCHECKED_CAST")
                    values.toList() as List<T?>
                }
                subscriber.onNext(snapshot)
            }

            override fun onError(t: Throwable) {
                synchronized(this@CombineState) {
                    if (isDone) return
                    isDone = true
                }
                cancelAll()
                subscriber.onError(t)
            }

            override fun onComplete() {
                synchronized(this@CombineState) {
                    if (isDone) return
                    completedCount++
                    if (completedCount < size || subscribing) return
                    isDone = true
                }
                subscriber.onComplete()
            }
        }

        private fun cancelAll() {
            val toCancel = synchronized(this) { subscriptions.toList().also { subscriptions.fill(null) } }
            toCancel.forEach { it?.cancel() }
        }

        override fun request(n: Long) {
        }

        override fun cancel() {
            synchronized(this) { isDone = true }
            cancelAll()
        }
    }
}

/**
 * Combines the latest values of the publishers of this list, see [CombinePublisher].
 */
fun <T> List<Publisher<T>>.combine(): Publisher<List<T?>> = CombinePublisher(this)

/**
 * Combines this publisher's latest value with those of [publishers], this one first.
 */
fun <T> Publisher<T>.combine(publishers: List<Publisher<T>>): Publisher<List<T?>> = CombinePublisher(listOf(this) + publishers)

/**
 * The latest values of [publishers], once every one has sent a value.
 */
@Suppress("UNCHECKED_CAST")
private fun safeCombineAll(vararg publishers: Publisher<*>): Publisher<List<Any?>> =
    CombinePublisher(publishers.toList() as List<Publisher<Any?>>, waitForAll = true)

@JvmName("safeCombineOfPair")
fun <A, B> safeCombine(a: Publisher<A>, b: Publisher<B>): Publisher<Pair<A, B>> = safeCombinePair(a, b)

private fun <A, B> safeCombinePair(a: Publisher<A>, b: Publisher<B>): Publisher<Pair<A, B>> =
    safeCombineAll(a, b).map { @Suppress("UNCHECKED_CAST") (it[0] as A to it[1] as B) }

@JvmName("safeCombineOfTriple")
fun <A, B, C> safeCombine(a: Publisher<A>, b: Publisher<B>, c: Publisher<C>): Publisher<Triple<A, B, C>> =
    safeCombineTriple(a, b, c)

private fun <A, B, C> safeCombineTriple(a: Publisher<A>, b: Publisher<B>, c: Publisher<C>): Publisher<Triple<A, B, C>> =
    safeCombineAll(a, b, c).map { @Suppress("UNCHECKED_CAST") Triple(it[0] as A, it[1] as B, it[2] as C) }

@JvmName("safeCombineOfQuadruple")
fun <A, B, C, D> safeCombine(a: Publisher<A>, b: Publisher<B>, c: Publisher<C>, d: Publisher<D>): Publisher<Quadruple<A, B, C, D>> =
    safeCombineQuadruple(a, b, c, d)

private fun <A, B, C, D> safeCombineQuadruple(a: Publisher<A>, b: Publisher<B>, c: Publisher<C>, d: Publisher<D>): Publisher<Quadruple<A, B, C, D>> =
    safeCombineAll(a, b, c, d).map { @Suppress("UNCHECKED_CAST") Quadruple(it[0] as A, it[1] as B, it[2] as C, it[3] as D) }

fun <A, B> Publisher<A>.safeCombine(b: Publisher<B>): Publisher<Pair<A, B>> = safeCombinePair(this, b)

fun <A, B, C> Publisher<A>.safeCombine(b: Publisher<B>, c: Publisher<C>): Publisher<Triple<A, B, C>> = safeCombineTriple(this, b, c)

fun <A, B, C, D> Publisher<A>.safeCombine(b: Publisher<B>, c: Publisher<C>, d: Publisher<D>): Publisher<Quadruple<A, B, C, D>> =
    safeCombineQuadruple(this, b, c, d)

data class Quintuple<out A, out B, out C, out D, out E>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E)

data class Sextuple<out A, out B, out C, out D, out E, out F>(
    val first: A, val second: B, val third: C, val fourth: D, val fifth: E, val sixth: F
)

data class Septuple<out A, out B, out C, out D, out E, out F, out G>(
    val first: A, val second: B, val third: C, val fourth: D, val fifth: E, val sixth: F, val seventh: G
)

data class Nonuple<out A, out B, out C, out D, out E, out F, out G, out H, out I>(
    val first: A, val second: B, val third: C, val fourth: D, val fifth: E, val sixth: F, val seventh: G,
    val eighth: H, val ninth: I
)

@Suppress("UNCHECKED_CAST")
fun <A, B, C, D, E> Publisher<A>.safeCombine(
    b: Publisher<B>, c: Publisher<C>, d: Publisher<D>, e: Publisher<E>
): Publisher<Quintuple<A, B, C, D, E>> =
    safeCombineAll(this, b, c, d, e).map { Quintuple(it[0] as A, it[1] as B, it[2] as C, it[3] as D, it[4] as E) }

@Suppress("UNCHECKED_CAST")
fun <A, B, C, D, E, F> Publisher<A>.safeCombine(
    b: Publisher<B>, c: Publisher<C>, d: Publisher<D>, e: Publisher<E>, f: Publisher<F>
): Publisher<Sextuple<A, B, C, D, E, F>> =
    safeCombineAll(this, b, c, d, e, f).map { Sextuple(it[0] as A, it[1] as B, it[2] as C, it[3] as D, it[4] as E, it[5] as F) }

@Suppress("UNCHECKED_CAST")
fun <A, B, C, D, E, F, G> Publisher<A>.safeCombine(
    b: Publisher<B>, c: Publisher<C>, d: Publisher<D>, e: Publisher<E>, f: Publisher<F>, g: Publisher<G>
): Publisher<Septuple<A, B, C, D, E, F, G>> =
    safeCombineAll(this, b, c, d, e, f, g).map {
        Septuple(it[0] as A, it[1] as B, it[2] as C, it[3] as D, it[4] as E, it[5] as F, it[6] as G)
    }

@Suppress("UNCHECKED_CAST")
fun <A, B, C, D, E, F, G, H, I> safeCombine(
    a: Publisher<A>, b: Publisher<B>, c: Publisher<C>, d: Publisher<D>, e: Publisher<E>, f: Publisher<F>,
    g: Publisher<G>, h: Publisher<H>, i: Publisher<I>
): Publisher<Nonuple<A, B, C, D, E, F, G, H, I>> =
    safeCombineAll(a, b, c, d, e, f, g, h, i).map {
        Nonuple(it[0] as A, it[1] as B, it[2] as C, it[3] as D, it[4] as E, it[5] as F, it[6] as G, it[7] as H, it[8] as I)
    }

/**
 * The latest values of all [publishers], in their order, once every one has sent a value.
 */
fun <T> safeCombine(publishers: List<Publisher<T>>): Publisher<List<T>> =
    @Suppress("UNCHECKED_CAST")
    (CombinePublisher(publishers, waitForAll = true) as Publisher<List<T>>)
