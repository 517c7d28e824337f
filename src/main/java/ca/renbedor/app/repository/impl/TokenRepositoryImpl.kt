/*
 * Holds the access token and API token in behavior subjects, saves each to secure storage, and
 * restores both when the repository is built. Login, card-id token retrieval, refresh and
 * setTokens all go through tokenReceived or apiTokenReceived. Those helpers write storage first
 * and publish only after encoding succeeds. token, loggedUser and loggedUserCardId are derived
 * from the access-token subject, so every successful save reaches them. clearData resets the
 * stored and in-memory session but keeps the last login username in settings.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.http.RenbeDorApiV2NotAuthenticated
import ca.renbedor.app.http.GolfNetAuthenticationApi
import ca.renbedor.app.http.response.AuthenticateMemberData
import ca.renbedor.app.model.RenbeDorApiToken
import ca.renbedor.app.model.Token
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.service.storage.SecureStorage
import ca.renbedor.app.stream.Optional

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.SharedExecutionPublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.russhwolf.settings.Settings

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

import org.reactivestreams.Publisher

class TokenRepositoryImpl(
    private val secureStorage: SecureStorage,
    private val settings: Settings,
    private val json: Json,
    private val golfNetAuthenticationApi: GolfNetAuthenticationApi,
    private val renbeDorApiV2: RenbeDorApiV2NotAuthenticated
) : TokenRepository {

    /**
     * These subjects are declared above init because Kotlin runs property initializers and init
     * blocks in source order, and init writes to two of them.
     */
    private val internalAccessToken = Publishers.behaviorSubject<Token>(Token.NotSet)
    private val internalApiToken = Publishers.behaviorSubject<RenbeDorApiToken>(RenbeDorApiToken.NotSet)
    private val internalAccountCreationInProgress = Publishers.behaviorSubject(false)
    private val internalHasAlreadySeenAgreement = Publishers.behaviorSubject(false)

    init {
        // A missing key leaves NotSet. Stored JSON that no longer decodes is logged and also
        // leaves NotSet instead of failing construction.
        secureStorage.getString(TOKEN_KEY)?.let {
            try {
                updateAccessToken(json.decodeFromString(Token.Value.serializer(), it))
            } catch (e: SerializationException) {
                println("Invalid saved token. Error: ${e.message ?: "unknown error"}")
            }
        }
        secureStorage.getString(GOLF_CANADA_API_TOKEN_KEY)?.let {
            try {
                updateApiToken(json.decodeFromString(RenbeDorApiToken.Value.serializer(), it))
            } catch (e: SerializationException) {
                println("Invalid saved api token. Error: ${e.message ?: "unknown error"}")
            }
        }
    }

    private fun updateAccessToken(token: Token) {
        internalAccessToken.value = token
    }

    private fun updateApiToken(token: RenbeDorApiToken) {
        internalApiToken.value = token
    }

    override val token: Publisher<Token> = internalAccessToken
    override val apiToken: Publisher<RenbeDorApiToken> = internalApiToken

    override val lastSuccessfulLoginUsername: String? get() = settings.getStringOrNull(LAST_EMAIL_KEY)

    override fun syncApiToken(): RenbeDorApiToken {
        // Falls back to NotSet when the subject holds no value, so callers get a non-null token
        // synchronously.
        return internalApiToken.value ?: RenbeDorApiToken.NotSet
    }

    override fun setTokens(token: Token.Value, apiToken: RenbeDorApiToken.Value) {
        // The API token is handled first, so by the time token subscribers see the new access
        // token, the API token is already published.
        apiTokenReceived(apiToken)
        tokenReceived(token)
    }

    override fun fetchToken(
        username: String,
        password: String,
        cancellableManager: CancellableManager?
    ): Promise<AuthenticateMemberData> {
        // On success both tokens from the response are saved. Passing username makes it, as typed,
        // the remembered login name instead of the lowercased name from the token.
        return renbeDorApiV2.authenticateMember(username, password).onSuccess {
            apiTokenReceived(it.renbedor)
            tokenReceived(it.golfnet, username)
        }
    }

    override fun fetchRenbeDorApiToken(renbeDorCardId: String, golfNetToken: Token.Value): Promise<RenbeDorApiToken.Value> {
        return renbeDorApiV2.retrieveRenbeDorApiToken(renbeDorCardId, golfNetToken).onSuccess {
            apiTokenReceived(it)
        }
    }

    private fun actualRefreshToken(): Publisher<Unit> {
        return ColdPublisher { _ ->
            (internalAccessToken.value as? Token.Value)?.run {
                // A refreshed token replaces the stored one via tokenReceived, then the result is
                // mapped to Unit.
                golfNetAuthenticationApi.refreshToken(refreshToken).onSuccess {
                    tokenReceived(it)
                }.onSuccessReturn { Promise.from(Unit.just()) }
            } ?: Promise.reject(Throwable())
        }
    }

    /**
     * Built once per repository. Its producer creates a new cold refresh publisher, and
     * refreshToken wraps this shared publisher in a promise.
     */
    private val refreshTokenPublisher = SharedExecutionPublisher(sourceProducer = {
        actualRefreshToken()
    })

    override fun refreshToken(): Promise<Unit> {
        return Promise.from(refreshTokenPublisher)
    }

    override fun clearData() {
        // LAST_EMAIL_KEY and the account-creation flag are left untouched, so
        // lastSuccessfulLoginUsername still returns the previous login afterwards.
        secureStorage.delete(TOKEN_KEY)
        secureStorage.delete(GOLF_CANADA_API_TOKEN_KEY)
        updateAccessToken(Token.NotSet)
        updateApiToken(RenbeDorApiToken.NotSet)
        internalHasAlreadySeenAgreement.value = false
    }

    override fun setAccountCreationInProgress(inProgress: Boolean) {
        internalAccountCreationInProgress.value = inProgress
    }

    override fun setHasAlreadySeenAgreement(hasSeenAgreement: Boolean) {
        internalHasAlreadySeenAgreement.value = hasSeenAgreement
    }

    /**
     * Declared after token so that the mapped source is already initialized. Any non-Value token
     * maps to User.NotSet.
     */
    override val loggedUser: Publisher<User> = token.map {
        when (it) {
            is Token.Value -> it.user
            else -> User.NotSet
        }
    }

    override val loggedUserCardId: Publisher<Optional<String>> = token.map {
        // The card id is null when there is no token or user. distinctUntilChanged drops
        // consecutive equal emissions.
        Optional((it as? Token.Value)?.user?.renbeDorCardId)
    }.distinctUntilChanged()

    override val accountCreationInProgress: Publisher<Boolean> = internalAccountCreationInProgress
    override val hasAlreadySeenAgreement: Publisher<Boolean> = internalHasAlreadySeenAgreement

    private fun tokenReceived(token: Token.Value, username: String? = null) {
        try {
            settings.putString(LAST_EMAIL_KEY, username ?: token.user.userName.lowercase())
            secureStorage.putString(
                value = json.encodeToString(
                    serializer = Token.Value.serializer(),
                    value = token
                ),
                key = TOKEN_KEY
            )
            // Published only after the write succeeds, so a token that failed to encode is never
            // emitted.
            updateAccessToken(token)
        } catch (e: SerializationException) {
            println("Failed to serialized token. Error: ${e.message ?: "unknown error"}")
        }
    }

    private fun apiTokenReceived(apiToken: RenbeDorApiToken.Value) {
        try {
            secureStorage.putString(
                value = json.encodeToString(
                    serializer = RenbeDorApiToken.Value.serializer(),
                    value = apiToken
                ),
                key = GOLF_CANADA_API_TOKEN_KEY
            )
            // Skipped when encoding throws, which leaves the previous API token in place.
            updateApiToken(apiToken)
        } catch (e: SerializationException) {
            println("Failed to serialize api token. Error: ${e.message ?: "unknown error"}")
        }
    }

    companion object {
        const val LAST_EMAIL_KEY = "TokenRepositoryImpl.LastEmailKey"
        const val TOKEN_KEY = "TokenRepositoryImpl.TokenKey"
        const val GOLF_CANADA_API_TOKEN_KEY = "TokenRepositoryImpl.RenbeDorApiTokenKey"
    }
}
