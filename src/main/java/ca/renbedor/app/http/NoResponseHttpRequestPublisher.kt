/*
 * Request publisher for calls whose body is not needed: the result type is Unit, and only the
 * status code decides success.
 */
package ca.renbedor.app.http

import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.requestPublisher.HttpRequestPublisher

class NoResponseHttpRequestPublisher(
    override val builder: RequestBuilder,
    headerProvider: HttpHeaderProvider = HttpConfiguration.defaultHttpHeaderProvider
) :
    HttpRequestPublisher<Unit>(headerProvider = headerProvider) {

    override fun processResponse(response: HttpResponse) {
        // For example, 204 returns Unit without reading the body, while 404 or 500 throws
        // HttpResponseException carrying the whole response.
        if (response.statusCode !in 200..299) {
            throw HttpResponseException(response)
        }
    }
}
