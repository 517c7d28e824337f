// Stand-in for the missing com.dralanor.trikot library (http), written from this project's callers.
package com.dralanor.trikot.http

import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.reactivestreams.Publisher

/**
 * Gives the headers to add to each request (its first value is used), and hears of failed ones.
 */
interface HttpHeaderProvider {
    fun headerForURLRequest(cancellableManager: CancellableManager, requestBuilder: RequestBuilder): Publisher<Map<String, String>>

    fun processHttpError(requestBuilder: RequestBuilder, error: Throwable)
}

/**
 * Adds no header.
 */
class DefaultHttpHeaderProvider : HttpHeaderProvider {
    override fun headerForURLRequest(cancellableManager: CancellableManager, requestBuilder: RequestBuilder): Publisher<Map<String, String>> =
        com.dralanor.trikot.streams.reactive.Publishers.just(emptyMap())

    override fun processHttpError(requestBuilder: RequestBuilder, error: Throwable) = Unit
}
