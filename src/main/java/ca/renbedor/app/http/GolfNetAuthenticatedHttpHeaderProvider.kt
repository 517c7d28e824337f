/*
 * Maps the token held by TokenRepository to request headers. A stored token becomes a bearer
 * Authorization header, and an unset token yields no headers. Because it maps the repository's
 * publisher, the headers track whatever token the repository currently emits.
 */
package ca.renbedor.app.http

import ca.renbedor.app.model.Token
import ca.renbedor.app.repository.TokenRepository
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

class GolfNetAuthenticatedHttpHeaderProvider(
    private val tokenRepository: TokenRepository
) : HttpHeaderProvider {
    override fun headerForURLRequest(
        cancellableManager: CancellableManager,
        requestBuilder: RequestBuilder
    ): Publisher<Map<String, String>> = tokenRepository.token.map {
        when (it) {
            // An empty map lets requests still be sent while no user is signed in.
            Token.NotSet -> emptyMap()
            is Token.Value -> mapOf("Authorization" to "bearer ${it.accessToken}")
        }
    }

    override fun processHttpError(requestBuilder: RequestBuilder, error: Throwable) = Unit
}
