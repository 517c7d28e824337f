// Stand-in for the missing trikot viewmodels library (written from this project's callers).
package com.dralanor.trikot.viewmodels.factory

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.dralanor.trikot.streams.reactive.Publishers
import org.reactivestreams.Publisher

/**
 * Makes the publishers of the mutable view models' properties.
 */
object PropertyFactory {
    /**
     * A property holding [value] (null too), that can be given new values.
     */
    fun <T> create(value: T): BehaviorSubject<T> = BehaviorSubjectImpl(true, value)

    /**
     * A property that never has a value.
     */
    fun <T> never(): Publisher<T> = Publishers.never()
}
