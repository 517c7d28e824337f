/*
 * Wraps the GolfNet authentication API and the unauthenticated v2 API for password recovery.
 * resetPassword turns one specific server error code into CannotFindAccountError and passes every
 * other failure through unchanged. The explicit-token updatePassword sends the golfnet token and
 * saves both golfnet and renbedor tokens only after the change succeeds. The token-free overload
 * reads the repository's current token and rejects with UserNotFound unless it is a Token.Value.
 */
package ca.renbedor.app.usecase.resetpassword

import ca.renbedor.app.http.RenbeDorApiV2NotAuthenticated
import ca.renbedor.app.http.GolfNetAuthenticationApi
import ca.renbedor.app.http.GolfNetGenericError
import ca.renbedor.app.http.response.AuthenticateMemberData
import ca.renbedor.app.model.Token
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.usecase.course.favorites.UserNotFound

import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.getBodyString
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.json.Json

class ResetPasswordUseCaseImpl(
    private val golfNetAuthenticationApi: GolfNetAuthenticationApi,
    private val renbeDorApiV2: RenbeDorApiV2NotAuthenticated,
    private val tokenRepository: TokenRepository,
    private val jsonParser: Json
) : ResetPasswordUseCase {

    companion object {
        /**
         * The errorCode value a GolfNet error body carries when resetPassword finds no matching
         * account.
         */
        private const val CANNOT_FIND_ACCOUNT_RESET_PASSWORD_ERROR_CODE = 50002
    }

    override fun resetPassword(username: String, cancellableManager: CancellableManager): Promise<Unit> {
        return golfNetAuthenticationApi.resetPassword(username, cancellableManager).onErrorReturn { throwable ->
            if (throwable is HttpResponseException) {
                // Only an HTTP error with a body is inspected; a null body falls through to
                // rejecting with the original throwable.
                throwable.httpResponse.getBodyString()?.let { responseBodyString ->
                    val errorResponse: GolfNetGenericError? = runCatching { jsonParser.decodeFromString(GolfNetGenericError.serializer(), responseBodyString) }.getOrNull()
                    if (errorResponse != null && !errorResponse.isOk && errorResponse.errorCode == CANNOT_FIND_ACCOUNT_RESET_PASSWORD_ERROR_CODE) {
                        return@onErrorReturn Promise.reject(CannotFindAccountError())
                    }
                }
            }
            Promise.reject(throwable)
        }
    }

    override fun validateLoginCode(
        username: String,
        password: String,
        cancellableManager: CancellableManager
    ): Promise<AuthenticateMemberData> {
        return renbeDorApiV2.authenticateMember(username, password)
    }

    override fun updatePassword(
        password: String,
        tokens: AuthenticateMemberData,
        cancellableManager: CancellableManager
    ): Promise<Unit> {
        return golfNetAuthenticationApi.updatePassword(password, tokens.golfnet, cancellableManager).onSuccessReturn {
            // Tokens are stored only on success, so a failed update leaves the repository
            // unchanged.
            tokenRepository.setTokens(tokens.golfnet, tokens.renbedor)
            Promise.resolve(Unit)
        }
    }

    override fun updatePassword(password: String, cancellableManager: CancellableManager): Promise<Unit> {
        return Promise.from(tokenRepository.token).onSuccessReturn { token ->
            if (token is Token.Value) {
                golfNetAuthenticationApi.updatePassword(password, token, cancellableManager)
            } else {
                Promise.reject(UserNotFound())
            }
        }
    }

    class CannotFindAccountError : Throwable()
}
