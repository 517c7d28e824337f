/*
 * Declares analytics tracking for completed VenueNext purchases and screen views; both calls
 * return Unit, so callers receive no result or error.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.http.requestbody.VenueNextPurchaseBody

interface AnalyticsRepository {

    fun trackVenueNextCompletedPurchase(
        competitionId: Int,
        memberId: String,
        venueNextPurchase: VenueNextPurchaseBody
    )

    fun trackScreenView(renbeDorCardId: String, screenName: String)
}
