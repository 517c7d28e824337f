// Stand-in for the missing com.dralanor.trikot library (streams), written from this project's callers.
package com.dralanor.trikot.streams.reactive

import org.reactivestreams.Publisher

/**
 * A publisher that is fed from outside: each [value] set is sent to the subscribers, [error] ends
 * them with that error and [complete] ends them normally.
 */
interface MutablePublisher<T> : Publisher<T> {
    /**
     * The last value sent (null as T before the first one).
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    var value: T
        @JvmName("getValue") get
        @JvmName("updateValue") set

    var error: Throwable?

    /**
     * Sends [value], as setting [MutablePublisher.value] does.
     */
    fun setValue(value: T)

    fun complete()
}
