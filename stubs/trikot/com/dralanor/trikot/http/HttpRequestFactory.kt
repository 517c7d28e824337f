// Stand-in for the missing com.dralanor.trikot library (http), written from this project's callers.
package com.dralanor.trikot.http

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * Makes the requests that go over the network.
 */
interface HttpRequestFactory {
    fun request(requestBuilder: RequestBuilder): HttpRequest
}

/**
 * One request, sent by [execute]; cancelling the manager stops it.
 */
interface HttpRequest {
    fun execute(cancellableManager: CancellableManager): Promise<HttpResponse>
}
