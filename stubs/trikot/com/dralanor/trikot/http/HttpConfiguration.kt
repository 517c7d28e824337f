// Stand-in for the missing com.dralanor.trikot library (http), written from this project's callers.
package com.dralanor.trikot.http

import com.dralanor.trikot.http.android.requestFactory.KtorHttpRequestFactory
import com.dralanor.trikot.streams.reactive.Publishers
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

/**
 * Library-wide settings of the http part.
 */
object HttpConfiguration {
    /**
     * The JSON format responses are read with.
     */
    var json: Json = Json { ignoreUnknownKeys = true }

    private var requestFactory: HttpRequestFactory? = null

    /**
     * Makes the requests; a Ktor one unless another is set.
     */
    var httpRequestFactory: HttpRequestFactory
        get() = synchronized(this) { requestFactory ?: KtorHttpRequestFactory().also { requestFactory = it } }
        set(value) = synchronized(this) { requestFactory = value }

    var connectivityPublisher: Publisher<ConnectivityState> = Publishers.behaviorSubject(ConnectivityState.WIFI)

    var defaultHttpHeaderProvider: HttpHeaderProvider = DefaultHttpHeaderProvider()
}
