/*
 * Supplies request headers by reading a JSON-encoded token from secure storage, decoding it into
 * RenbeDorApiToken.Value and emitting one Bearer Authorization header.
 */
package ca.renbedor.app.http

import ca.renbedor.app.model.RenbeDorApiToken
import ca.renbedor.app.service.storage.SecureStorage
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

class RenbeDorApiHeaderProvider(
    private val secureStorage: SecureStorage,
    private val jsonParser: Json
) : HttpHeaderProvider {

    /**
     * With a stored apiToken of "abc" this emits {"Authorization": "Bearer abc"}; with no stored
     * string it emits an empty map, so the request still proceeds.
     */
    override fun headerForURLRequest(cancellableManager: CancellableManager, requestBuilder: RequestBuilder): Publisher<Map<String, String>> {
        return secureStorage
            .getString("TokenRepositoryImpl.RenbeDorApiTokenKey")
            ?.let { jsonParser.decodeFromString<RenbeDorApiToken.Value>(it) }
            ?.let { mapOf("Authorization" to "Bearer ${it.apiToken}") }
            ?.just()
            ?: mapOf<String, String>().just()
    }

    /**
     * Errors do not touch the stored token.
     */
    override fun processHttpError(requestBuilder: RequestBuilder, error: Throwable) {
        // nothing to do on errors
    }
}
