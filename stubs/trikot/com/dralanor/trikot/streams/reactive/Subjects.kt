// Stand-in for the missing com.dralanor.trikot library (streams), written from this project's callers.
package com.dralanor.trikot.streams.reactive

import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The subscriber bookkeeping shared by the subjects: values go to every live subscription; an
 * error or completion ends them and is replayed to later subscribers.
 */
internal abstract class AbstractSubject<T>(
    private val replayLastValue: Boolean,
    private var hasValue: Boolean,
    private var currentValue: T?
) : MutablePublisher<T> {
    private val subscriptions = CopyOnWriteArrayList<SubjectSubscription>()
    private var terminalError: Throwable? = null
    private var completed = false

    @Suppress("UNCHECKED_CAST", "INAPPLICABLE_JVM_NAME")
    override var value: T
        @JvmName("getValue") get() = currentValue as T
        @JvmName("updateValue") set(value) = setValue(value)

    override var error: Throwable?
        get() = terminalError
        set(value) {
            if (value == null) return
            val targets = synchronized(this) {
                if (completed || terminalError != null) return
                terminalError = value
                subscriptions.toList().also { subscriptions.clear() }
            }
            targets.forEach { it.subscriber.onError(value) }
        }

    override fun setValue(value: T) {
        synchronized(this) {
            if (completed || terminalError != null) return
            currentValue = value
            hasValue = true
        }
        subscriptions.forEach { it.next(value) }
    }

    override fun complete() {
        val targets = synchronized(this) {
            if (completed || terminalError != null) return
            completed = true
            subscriptions.toList().also { subscriptions.clear() }
        }
        targets.forEach { it.subscriber.onComplete() }
    }

    override fun subscribe(subscriber: Subscriber<in T>) {
        val subscription = SubjectSubscription(subscriber)
        subscriber.onSubscribe(subscription)
        val (replay, replayValue, endError, ended) = synchronized(this) {
            if (!subscription.cancelled && !completed && terminalError == null) subscriptions.add(subscription)
            Quad(replayLastValue && hasValue, currentValue, terminalError, completed)
        }
        @Suppress("UNCHECKED_CAST")
        if (replay) subscription.next(replayValue as T)
        when {
            endError != null -> subscriber.onError(endError)
            ended -> subscriber.onComplete()
        }
    }

    private data class Quad<A, B, C, D>(val a: A, val b: B, val c: C, val d: D)

    private inner class SubjectSubscription(val subscriber: Subscriber<in T>) : Subscription {
        @Volatile
        var cancelled = false

        fun next(value: T) {
            if (!cancelled) subscriber.onNext(value)
        }

        override fun request(n: Long) {
        }

        override fun cancel() {
            cancelled = true
            subscriptions.remove(this)
        }
    }
}

internal class BehaviorSubjectImpl<T>(hasValue: Boolean, initialValue: T?) :
    AbstractSubject<T>(replayLastValue = true, hasValue = hasValue, currentValue = initialValue),
    BehaviorSubject<T>

internal class PublishSubjectImpl<T> :
    AbstractSubject<T>(replayLastValue = false, hasValue = false, currentValue = null),
    PublishSubject<T>
