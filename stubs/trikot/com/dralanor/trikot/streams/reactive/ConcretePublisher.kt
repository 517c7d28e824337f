// Stand-in for the missing com.dralanor.trikot library (streams), written from this project's callers.
package com.dralanor.trikot.streams.reactive

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * A publisher of its own class around another one (so that it can be named as a type).
 */
open class ConcretePublisher<T>(private val publisher: Publisher<T>) : Publisher<T> {
    override fun subscribe(subscriber: Subscriber<in T>) {
        publisher.subscribe(subscriber)
    }
}

fun <T> Publisher<T>.asConcretePublisher(): ConcretePublisher<T> =
    this as? ConcretePublisher<T> ?: ConcretePublisher(this)
