/*
 * Forwards screen-view and completed-purchase analytics events to RenbeDorAnalyticsApi as they
 * are, with no local state or processing.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.http.RenbeDorAnalyticsApi
import ca.renbedor.app.http.requestbody.VenueNextPurchaseBody
import ca.renbedor.app.repository.AnalyticsRepository

class AnalyticsRepositoryImpl(
    private val renbeDorAnalyticsApi: RenbeDorAnalyticsApi,
) : AnalyticsRepository {

    override fun trackScreenView(renbeDorCardId: String, screenName: String) {
        renbeDorAnalyticsApi.trackScreenName(renbeDorCardId, screenName)
    }

    /**
     * Arguments pass through in the same order, and nothing from the API call is returned to the
     * caller.
     */
    override fun trackVenueNextCompletedPurchase(competitionId: Int, memberId: String, venueNextPurchase: VenueNextPurchaseBody) {
        renbeDorAnalyticsApi.trackVenueNextCompletedPurchase(competitionId, memberId, venueNextPurchase)
    }
}
