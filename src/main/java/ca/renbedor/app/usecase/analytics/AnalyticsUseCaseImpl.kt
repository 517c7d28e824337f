/*
 * Sends analytics events to the analytics repository, tagged with the logged-in user's card id.
 * Each call first reads the logged user as a promise and only then forwards the event.
 */
package ca.renbedor.app.usecase.analytics

import ca.renbedor.app.http.requestbody.VenueNextPurchaseBody
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.AnalyticsRepository
import ca.renbedor.app.repository.TokenRepository

import com.dralanor.trikot.streams.reactive.promise.Promise

class AnalyticsUseCaseImpl(
    private val tokenRepository: TokenRepository,
    private val analyticsRepository: AnalyticsRepository
) : AnalyticsUseCase {
    override fun trackScreenName(screenName: String) {
        Promise.from(tokenRepository.loggedUser)
            .onSuccess { user ->
                if (user is User.Value) {
                    analyticsRepository.trackScreenView(user.renbeDorCardId, screenName)
                }
            }
    }

    override fun trackVenueNextCompletedPurchase(competitionId: Int, transactionId: String, total: Double, tax: Double) {
        Promise.from(tokenRepository.loggedUser)
            .onSuccess { user ->
                if (user is User.Value) {
                    analyticsRepository.trackVenueNextCompletedPurchase(
                        competitionId,
                        user.renbeDorCardId,
                        VenueNextPurchaseBody(transactionId, total, tax, "CAD")
                    )
                }
            }
    }
}
