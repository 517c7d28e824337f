// Stand-in for the missing com.dralanor.trikot library (http), written from this project's callers.
package com.dralanor.trikot.http.requestPublisher

import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.Cancellable
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * One HTTP request as a publisher of its result: [execute] (or the first subscriber) sends it, with
 * the headers of [headerProvider] added to those of [builder]; the response is turned into the
 * result by [processResponse], which throws to fail. Every subscriber gets the same result, then
 * completion. [cancel] stops the request.
 */
abstract class HttpRequestPublisher<T>(
    private val headerProvider: HttpHeaderProvider = HttpConfiguration.defaultHttpHeaderProvider
) : Publisher<T>, Cancellable {
    abstract val builder: RequestBuilder

    private val cancellableManager = CancellableManager()
    private var result: Promise<T>? = null

    abstract fun processResponse(response: HttpResponse): T

    /**
     * Sends the request, once.
     */
    fun execute() {
        start()
    }

    private fun start(): Promise<T> = synchronized(this) {
        result ?: send().also { result = it }
    }

    private fun send(): Promise<T> {
        val requestBuilder = builder
        return Promise.from(headerProvider.headerForURLRequest(cancellableManager, requestBuilder), cancellableManager)
            .onSuccessReturn { providedHeaders ->
                requestBuilder.headers = requestBuilder.headers + providedHeaders
                Promise.from(HttpConfiguration.httpRequestFactory.request(requestBuilder).execute(cancellableManager), cancellableManager)
            }
            .onSuccessReturn { response ->
                try {
                    Promise.resolve(processResponse(response))
                } catch (t: Throwable) {
                    Promise.reject(t)
                }
            }
            .onError { error -> headerProvider.processHttpError(requestBuilder, error) }
    }

    override fun subscribe(subscriber: Subscriber<in T>) {
        start().subscribe(subscriber)
    }

    override fun cancel() {
        cancellableManager.cancel()
    }
}
