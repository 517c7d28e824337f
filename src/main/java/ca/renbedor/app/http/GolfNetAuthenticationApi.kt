/*
 * Wraps the authentication server's endpoints as Promise-returning calls. The password grant and
 * the refresh-token grant both go to /connect/token. The username check, password reset, password
 * update and username reminder go under /auth. Each method builds a RequestBuilder, wraps it in a
 * request publisher and converts that to a Promise. Token calls decode the JSON response, while
 * the others use NoResponseHttpRequestPublisher and resolve to Unit. No header provider is
 * attached to any request here, so only the headers set in each method are sent.
 */
package ca.renbedor.app.http

import ca.renbedor.app.model.AdminToken
import ca.renbedor.app.model.Token
import ca.renbedor.app.model.UpdatePasswordBody
import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.requestPublisher.DeserializableHttpRequestPublisher
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import io.ktor.http.Parameters
import io.ktor.http.formUrlEncode
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class GolfNetAuthenticationApi(
    private val baseUrl: String,
    private val jsonParser: Json
) {
    /**
     * Fetches a token with the password grant and decodes it as AdminToken. Unlike the other
     * methods here, it requires a CancellableManager rather than defaulting to null.
     */
    fun getAdminToken(
        username: String,
        password: String,
        cancellableManager: CancellableManager
    ): Promise<AdminToken> {
        val requestBuilder = buildTokenRequest(username, password)
        val request = DeserializableHttpRequestPublisher(AdminToken.serializer(), requestBuilder)
        return promiseFromHttpRequestPublisher(request, cancellableManager)
    }

    /**
     * Builds the form body for the password grant. formUrlEncode percent-encodes each value, so a
     * password such as a&b=c is sent as a%26b%3Dc and cannot add extra form fields.
     */
    private fun buildTokenRequest(username: String, password: String): RequestBuilder {
        val form = Parameters.build {
            append("grant_type", "password")
            append("username", username)
            append("password", password)
        }

        return RequestBuilder().apply {
            this.baseUrl = this@GolfNetAuthenticationApi.baseUrl
            this.path = "/connect/token"
            this.method = HttpMethod.POST
            this.headers = mapOf("Content-Type" to "application/x-www-form-urlencoded")
            this.body = form.formUrlEncode()
        }
    }

    /**
     * Exchanges a refresh token for a new Token.Value through the refresh_token grant on the same
     * endpoint. The request matches buildTokenRequest except for the form fields.
     */
    fun refreshToken(
        refreshToken: String,
        cancellableManager: CancellableManager? = null
    ): Promise<Token.Value> {
        val form = Parameters.build {
            append("grant_type", "refresh_token")
            append("refresh_token", refreshToken)
        }

        val requestBuilder = RequestBuilder().apply {
            this.baseUrl = this@GolfNetAuthenticationApi.baseUrl
            this.path = "/connect/token"
            this.method = HttpMethod.POST
            this.headers = mapOf("Content-Type" to "application/x-www-form-urlencoded")
            this.body = form.formUrlEncode()
        }

        val request = DeserializableHttpRequestPublisher(Token.Value.serializer(), requestBuilder)
        return promiseFromHttpRequestPublisher(request, cancellableManager)
    }

    /**
     * No response body is decoded; callers learn the result only from how the returned Promise
     * settles.
     */
    fun checkUsername(
        username: String,
        cancellableManager: CancellableManager? = null
    ): Promise<Unit> {
        val parameters = Parameters.build {
            append("username", username)
        }

        val requestBuilder = RequestBuilder().apply {
            this.baseUrl = this@GolfNetAuthenticationApi.baseUrl
            // The username is form-encoded into the query string and appended to the path, so a
            // value like a&b becomes username=a%26b.
            this.path = "/auth/checkUsername?${parameters.formUrlEncode()}"
            this.method = HttpMethod.GET
        }

        val request = NoResponseHttpRequestPublisher(requestBuilder)
        return promiseFromHttpRequestPublisher(request, cancellableManager)
    }

    fun resetPassword(
        username: String,
        cancellableManager: CancellableManager? = null
    ): Promise<Unit> {
        val requestBuilder = RequestBuilder().apply {
            this.baseUrl = this@GolfNetAuthenticationApi.baseUrl
            this.path = "/auth/resetPassword"
            this.method = HttpMethod.POST
            this.headers = mapOf("Content-Type" to "application/json")
            // The JSON is built by hand with JsonObject instead of a serializer. JsonPrimitive
            // escapes the username as a JSON string inside {"username":...}.
            this.body = JsonObject(mapOf("username" to JsonPrimitive(username))).toString()
        }

        val request = NoResponseHttpRequestPublisher(requestBuilder)
        return promiseFromHttpRequestPublisher(request, cancellableManager)
    }

    fun updatePassword(
        password: String,
        token: Token.Value,
        cancellableManager: CancellableManager? = null
    ): Promise<Unit> {
        val requestBuilder = RequestBuilder().apply {
            this.baseUrl = this@GolfNetAuthenticationApi.baseUrl
            this.path = "/auth/updatePassword"
            this.method = HttpMethod.POST
            // The bearer header is set directly from the passed token, because no header provider
            // is attached to this request.
            this.headers = mapOf(
                "Authorization" to "bearer ${token.accessToken}",
                "Content-Type" to "application/json"
            )
            // The network id and card id come from the token's user, so the body always names the
            // user embedded in the given token.
            this.body = jsonParser.encodeToString(
                UpdatePasswordBody.serializer(),
                UpdatePasswordBody(token.user.networkId, token.user.renbeDorCardId, password)
            )
        }

        val request = NoResponseHttpRequestPublisher(requestBuilder)
        return promiseFromHttpRequestPublisher(request, cancellableManager)
    }

    fun resetUsername(
        email: String,
        cancellableManager: CancellableManager? = null
    ): Promise<Unit> {
        val requestBuilder = RequestBuilder().apply {
            this.baseUrl = this@GolfNetAuthenticationApi.baseUrl
            this.path = "/auth/sendUsernames"
            this.method = HttpMethod.POST
            this.headers = mapOf("Content-Type" to "application/json")
            // Uses the same hand-built JSON shape as resetPassword, keyed by email instead of
            // username.
            this.body = JsonObject(mapOf("email" to JsonPrimitive(email))).toString()
        }

        val request = NoResponseHttpRequestPublisher(requestBuilder)
        return promiseFromHttpRequestPublisher(request, cancellableManager)
    }
}
