/*
 * Adds an Authorization Bearer header, built from the one token given at construction, to each
 * request, and does nothing when a request reports an error.
 */
package ca.renbedor.app.http

import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import org.reactivestreams.Publisher

class CompetitionsApiHeaderProvider(private val apiToken: String) : HttpHeaderProvider {
    override fun headerForURLRequest(cancellableManager: CancellableManager, requestBuilder: RequestBuilder): Publisher<Map<String, String>> =
        mapOf("Authorization" to "Bearer $apiToken").just()

    override fun processHttpError(requestBuilder: RequestBuilder, error: Throwable) {}
}
