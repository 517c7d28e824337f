/*
 * Chooses the app's root screen by combining the session token stream with the API token stream.
 * When both are values it emits HOME. With only a session token it fetches an API token: success
 * leads to HOME, and failure clears stored data and leads to LOGIN_FLOW. Every other case maps the
 * welcome screen stream to LOGIN_FLOW. The rate-my-app and notification members pass straight
 * through to the application repository.
 */
package ca.renbedor.app.usecase.application

import ca.renbedor.app.model.RenbeDorApiToken
import ca.renbedor.app.model.Token
import ca.renbedor.app.repository.ApplicationRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.usecase.welcome.WelcomeScreenUseCase

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

class ApplicationUseCaseImpl(tokenRepository: TokenRepository,
                                      welcomeScreenUseCase: WelcomeScreenUseCase,
                                      private val applicationRepository: ApplicationRepository
) : ApplicationUseCase {

    /**
     * switchMap drops any pending fetch or welcome stream whenever either token changes.
     * distinctUntilChanged then passes repeated identical screens to subscribers only once.
     */
    override val applicationRootScreen: Publisher<ApplicationScreen> =
        safeCombine(tokenRepository.token, tokenRepository.apiToken)
            .switchMap { (token, apiToken) ->
                when {
                    token is Token.Value && apiToken is RenbeDorApiToken.Value -> just(ApplicationScreen.HOME)
                    // A session exists but no API token is set, so one is fetched with the
                    // session's card id and token before a screen is chosen.
                    token is Token.Value && apiToken is RenbeDorApiToken.NotSet -> tokenRepository.fetchRenbeDorApiToken(
                                                                                                renbeDorCardId = token.user.renbeDorCardId,
                                                                                                golfNetToken = token)
                                                                                     .onSuccessReturn { Promise.resolve(ApplicationScreen.HOME) }
                                                                                     .onErrorReturn {
                                                                                         // A failed fetch clears stored data before routing
                                                                                         // back to LOGIN_FLOW.
                                                                                         tokenRepository.clearData()
                                                                                         Promise.resolve(ApplicationScreen.LOGIN_FLOW)
                                                                                     }
                    else -> welcomeScreenUseCase.welcomeScreen().map { ApplicationScreen.LOGIN_FLOW }
                }
            }.distinctUntilChanged()

    override fun markRateMyAppAsSeenAfterPostingScore() = applicationRepository.markRateMyAppAsSeenAfterPostingScore()

    override fun markRateMyAppAsSeenOnHomePage() = applicationRepository.markRateMyAppAsSeenOnHomePage()

    /**
     * This getter and the two below read the repository on every access instead of caching the
     * value.
     */
    override val shouldRequestNotificationsAuthorization: Boolean
        get() = applicationRepository.shouldRequestNotificationsAuthorization

    override val shouldLaunchRateMyAppAfterPostingScore: Boolean
        get() = applicationRepository.shouldLaunchRateMyAppAfterPostingScore

    override val shouldLaunchRateMyAppOnHomePage: Boolean
        get() = applicationRepository.shouldLaunchRateMyAppOnHomePage
}
