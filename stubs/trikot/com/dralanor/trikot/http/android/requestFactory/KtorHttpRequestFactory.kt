// Stand-in for the missing com.dralanor.trikot library (http), written from this project's callers.
package com.dralanor.trikot.http.android.requestFactory

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.http.CachePolicy
import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.HttpRequest
import com.dralanor.trikot.http.HttpRequestFactory
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.readBytes
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.content.ByteArrayContent
import io.ktor.http.content.TextContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Sends requests with the Ktor client (OkHttp engine) on a background thread; the response (or
 * the error) is handed back on the main thread.
 */
class KtorHttpRequestFactory(
    private val httpClient: HttpClient = HttpClient(OkHttp) { expectSuccess = false }
) : HttpRequestFactory {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val resultQueue = UIThreadDispatchQueue()

    override fun request(requestBuilder: RequestBuilder): HttpRequest = object : HttpRequest {
        override fun execute(cancellableManager: CancellableManager): Promise<HttpResponse> = Promise.create { resolve, reject ->
            val job = scope.launch {
                val outcome = runCatching { send(requestBuilder) }
                resultQueue.dispatch { outcome.fold(resolve, reject) }
            }
            cancellableManager.add { job.cancel() }
        }
    }

    private suspend fun send(requestBuilder: RequestBuilder): HttpResponse {
        val response = httpClient.request(requestBuilder.url) {
            method = when (requestBuilder.method) {
                HttpMethod.GET -> io.ktor.http.HttpMethod.Get
                HttpMethod.POST -> io.ktor.http.HttpMethod.Post
                HttpMethod.DELETE -> io.ktor.http.HttpMethod.Delete
            }
            val contentType = requestBuilder.headers.entries
                .firstOrNull { it.key.equals(HttpHeaders.ContentType, ignoreCase = true) }
                ?.let { ContentType.parse(it.value) }
            requestBuilder.headers
                .filterKeys { !it.equals(HttpHeaders.ContentType, ignoreCase = true) }
                .forEach { (name, value) -> header(name, value) }
            if (requestBuilder.cachePolicy == CachePolicy.RELOAD_IGNORING_CACHE_DATA) {
                header(HttpHeaders.CacheControl, "no-cache")
            }
            when (val body = requestBuilder.body) {
                null -> Unit
                is ByteArray -> setBody(ByteArrayContent(body, contentType ?: ContentType.Application.OctetStream))
                else -> setBody(TextContent(body.toString(), contentType ?: ContentType.Text.Plain))
            }
        }
        return HttpResponse(
            statusCode = response.status.value,
            headers = response.headers.entries().associate { (name, values) -> name.lowercase() to values.joinToString(",") },
            bodyByteArray = response.readBytes()
        )
    }
}
