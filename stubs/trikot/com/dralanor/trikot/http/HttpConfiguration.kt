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

    var httpRequestFactory: HttpRequestFactory by lazyVar { KtorHttpRequestFactory() }

    var connectivityPublisher: Publisher<ConnectivityState> = Publishers.behaviorSubject(ConnectivityState.WIFI)

    var defaultHttpHeaderProvider: HttpHeaderProvider = DefaultHttpHeaderProvider()

    private fun <T> lazyVar(initializer: () -> T) = object : kotlin.properties.ReadWriteProperty<Any?, T> {
        private var value: Any? = UNSET

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): T = synchronized(this) {
            if (value === UNSET) value = initializer()
            value as T
        }

        override fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, value: T) = synchronized(this) {
            this.value = value
        }
    }

    private val UNSET = Any()
}
