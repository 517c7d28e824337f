/*
 * Supplies an Authorization header for admin calls. Each header request first fetches an admin
 * token using the stored admin username and password, then turns that token into a bearer header.
 * If the token fetch fails, an empty header map is emitted, so the request still goes out without
 * authorization.
 */
package ca.renbedor.app.http

import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

class GolfNetAdminHttpHeaderProvider(
    private val golfNetAuthenticationApi: GolfNetAuthenticationApi,
    private val golfNetAdminUsername: String,
    private val golfNetAdminPassword: String
) : HttpHeaderProvider {
    override fun headerForURLRequest(
        cancellableManager: CancellableManager,
        requestBuilder: RequestBuilder
    ): Publisher<Map<String, String>> = golfNetAuthenticationApi
        .getAdminToken(golfNetAdminUsername, golfNetAdminPassword, cancellableManager)
        .onSuccessReturn { Promise.resolve(mapOf("Authorization" to "bearer ${it.accessToken}")) }
        .onErrorReturn { Promise.resolve(emptyMap()) }

    /**
     * HTTP errors get no extra handling from this provider.
     */
    override fun processHttpError(requestBuilder: RequestBuilder, error: Throwable) = Unit
}
