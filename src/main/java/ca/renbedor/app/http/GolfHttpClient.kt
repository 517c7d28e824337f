/*
 * Builds a Ktor HttpClient on the OkHttp engine and applies the caller's optional configuration
 * block to it.
 */
package ca.renbedor.app.http

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp

fun golfHttpClient(config: HttpClientConfig<*>.() -> Unit = {}) =
    HttpClient(OkHttp) {
        config()
    }
