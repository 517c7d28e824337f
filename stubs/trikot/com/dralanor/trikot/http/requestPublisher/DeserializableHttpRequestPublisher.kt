// Stand-in for the missing com.dralanor.trikot library (http), written from this project's callers.
package com.dralanor.trikot.http.requestPublisher

import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.RequestBuilder
import kotlinx.serialization.DeserializationStrategy

/**
 * A request whose successful (2xx) response body is JSON read with [deserializationStrategy]
 * (by [HttpConfiguration.json]); another status fails with [HttpResponseException].
 */
class DeserializableHttpRequestPublisher<T>(
    private val deserializationStrategy: DeserializationStrategy<T>,
    private val requestBuilder: RequestBuilder,
    headerProvider: HttpHeaderProvider = HttpConfiguration.defaultHttpHeaderProvider
) : HttpRequestPublisher<T>(headerProvider) {
    override val builder: RequestBuilder
        get() = requestBuilder

    override fun processResponse(response: HttpResponse): T {
        if (response.statusCode !in 200..299) throw HttpResponseException(response)
        return HttpConfiguration.json.decodeFromString(deserializationStrategy, response.bodyString ?: "")
    }
}
