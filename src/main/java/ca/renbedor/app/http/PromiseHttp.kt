/*
 * Starts an HTTP request publisher at once and exposes it as a Promise, optionally registered with
 * a cancellable manager.
 */
package ca.renbedor.app.http

import com.dralanor.trikot.http.requestPublisher.HttpRequestPublisher
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

fun <T> promiseFromHttpRequestPublisher(httpRequestPublisher: HttpRequestPublisher<T>, cancellableManager: CancellableManager? = null): Promise<T> {
    httpRequestPublisher.execute()

    // With a null manager the request is not registered, and null is also what Promise.from
    // receives.
    cancellableManager?.add(httpRequestPublisher)

    return Promise.from(httpRequestPublisher, cancellableManager)
}
