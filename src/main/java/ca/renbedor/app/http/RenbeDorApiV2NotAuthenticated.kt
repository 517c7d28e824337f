/*
 * Wraps two member API calls made before sign-in in Promises: authenticating with a username and
 * password, and trading a card id plus an existing token for an API token. Each method returns its
 * Promise at once and runs the Ktor request to baseUrl in a coroutine of one shared scope,
 * decoding the body into a response type. A set success flag resolves with the response data,
 * while a cleared flag or any thrown error rejects.
 */
package ca.renbedor.app.http

import ca.renbedor.app.coroutines.buildBackgroundCoroutineScope
import ca.renbedor.app.http.response.AuthenticateMemberData
import ca.renbedor.app.http.response.AuthenticateMemberResponse
import ca.renbedor.app.http.response.RetrieveRenbeDorTokenResponse
import ca.renbedor.app.model.RenbeDorApiToken
import ca.renbedor.app.model.Token
import com.dralanor.trikot.streams.reactive.promise.Promise
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import kotlinx.coroutines.launch

class RenbeDorApiV2NotAuthenticated internal constructor(
    private val baseUrl: String,
    private val httpClient: HttpClient
) {
    /**
     * One scope per instance, shared by both methods, so several requests can be in flight on it
     * at the same time.
     */
    private val coroutineScope = buildBackgroundCoroutineScope()

    fun authenticateMember(username: String, password: String): Promise<AuthenticateMemberData> =
        Promise.create {  resolve, reject ->
            coroutineScope.launch {
                try {
                    // Both credentials are sent as plain multipart form fields, and a failure to
                    // send or to decode the body into AuthenticateMemberResponse jumps to the
                    // catch below.
                    val response = httpClient.post("$baseUrl/members/authenticate") {
                        setBody(
                            MultiPartFormDataContent(
                                formData {
                                    this.append(
                                        key = "username",
                                        value = username,
                                    )
                                    this.append(
                                        key = "password",
                                        value = password,
                                    )
                                }
                            )
                        )
                    }.body<AuthenticateMemberResponse>()
                    // The HTTP status is not checked here, so only the decoded success flag
                    // decides, and a cleared flag rejects with a fixed message that carries no
                    // server detail.
                    if (response.success) {
                        resolve(response.data)
                    } else {
                        reject(Throwable("Authenticate member error"))
                    }
                } catch (error: Throwable) {
                    println("Member authentication error: $error")
                    reject(error)
                }
            }
        }

    fun retrieveRenbeDorApiToken(
        renbeDorCardId: String,
        golfNetToken: Token.Value
    ): Promise<RenbeDorApiToken.Value> =
        Promise.create {  resolve, reject ->
            coroutineScope.launch {
                try {
                    val response =
                        httpClient.get("$baseUrl/members/$renbeDorCardId/retrieve-token") {
                            // The card id goes into the path as is, while the access token from
                            // the given value travels as the golfnet_token query parameter.
                            parameter("golfnet_token", golfNetToken.accessToken)
                        }.body<RetrieveRenbeDorTokenResponse>()
                    if (response.success) {
                        // Only the renbedor token from the response data is returned to the
                        // caller.
                        resolve(response.data.renbedor)
                    } else {
                        reject(Throwable("Authenticate member error"))
                    }
                } catch (error: Throwable) {
                    // The error is only printed to stdout before being passed to reject, and the
                    // request is not retried.
                    println("Retrieve golf canada api token error: $error")
                    reject(error)
                }
            }
        }
}
