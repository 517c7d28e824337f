// Stand-in for the missing com.dralanor.trikot library (streams), written from this project's callers.
package com.dralanor.trikot.streams.reactive

import org.reactivestreams.Publisher

/**
 * Runs [sourceProducer] once for all the subscribers that come while its publisher runs; once it
 * ends, the next subscriber runs it again.
 */
class SharedExecutionPublisher<T>(private val sourceProducer: () -> Publisher<T>) : MulticastPublisher<T>() {
    override fun createSource(): Publisher<T> = sourceProducer()
}
