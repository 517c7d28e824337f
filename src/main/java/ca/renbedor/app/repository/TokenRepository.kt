/*
 * Declares access to authentication state: streams of the token, API token, logged user, card id
 * and several flags, plus promises that refresh or fetch tokens. fetchToken takes a username and
 * password and returns member data. fetchRenbeDorApiToken instead needs a card id and an existing
 * Token.Value. syncApiToken reads the API token directly rather than through a publisher, and may
 * return null.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.http.response.AuthenticateMemberData
import ca.renbedor.app.model.RenbeDorApiToken
import ca.renbedor.app.model.Token
import ca.renbedor.app.model.User
import ca.renbedor.app.stream.Optional

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.Unit

import org.reactivestreams.Publisher

interface TokenRepository {
    val token: Publisher<Token>
    val apiToken: Publisher<RenbeDorApiToken>
    val loggedUser: Publisher<User>
    val lastSuccessfulLoginUsername: String?

    val accountCreationInProgress: Publisher<Boolean>
    val loggedUserCardId: Publisher<Optional<String>>

    val hasAlreadySeenAgreement: Publisher<Boolean>

    fun refreshToken(): Promise<Unit>
    /**
     * The cancellableManager defaults to null, so callers may leave it out.
     */
    fun fetchToken(username: String, password: String, cancellableManager: CancellableManager? = null): Promise<AuthenticateMemberData>

    fun setHasAlreadySeenAgreement(hasSeenAgreement: Boolean)
    fun setAccountCreationInProgress(inProgress: Boolean)
    fun syncApiToken(): RenbeDorApiToken?
    fun setTokens(token: Token.Value, apiToken: RenbeDorApiToken.Value)

    fun clearData()

    fun fetchRenbeDorApiToken(renbeDorCardId: String, golfNetToken: Token.Value): Promise<RenbeDorApiToken.Value>
}
