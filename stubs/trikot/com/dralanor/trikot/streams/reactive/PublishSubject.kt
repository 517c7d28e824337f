// Stand-in for the missing com.dralanor.trikot library (streams), written from this project's callers.
package com.dralanor.trikot.streams.reactive

/**
 * A hot publisher that sends each value only to the subscribers present when it is set.
 */
interface PublishSubject<T> : MutablePublisher<T>
