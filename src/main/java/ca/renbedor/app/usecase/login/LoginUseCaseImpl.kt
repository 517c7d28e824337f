/*
 * Logs in by fetching a token through TokenRepository and identifies the user to analytics on
 * success. It then resolves to Unit, so callers never receive the token.
 */
package ca.renbedor.app.usecase.login

import ca.renbedor.app.repository.TokenRepository
import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

class LoginUseCaseImpl(
    private val tokenRepository: TokenRepository
) : LoginUseCase {
    override fun getLastSuccessfulLoginUsername(): String {
        // Returns an empty string when no username has been stored.
        return tokenRepository.lastSuccessfulLoginUsername.orEmpty()
    }

    override fun login(
        username: String,
        password: String,
        cancellableManager: CancellableManager
    ): Promise<Unit> {
        return tokenRepository.fetchToken(username, password, cancellableManager).onSuccess {
            // Runs only when the token fetch succeeds, keyed by the card id from its response.
            AnalyticsConfiguration.analyticsManager.identifyUser(
                it.golfnet.user.renbeDorCardId,
                emptyMap()
            )
        }.onSuccessReturn {
            Promise.resolve(Unit)
        }
    }
}
