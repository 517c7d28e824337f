// Stand-in for the missing com.dralanor.trikot library (streams), written from this project's callers.
package com.dralanor.trikot.streams.reactive

/**
 * A hot publisher that keeps its last value and sends it to each new subscriber first.
 */
interface BehaviorSubject<T> : MutablePublisher<T>
