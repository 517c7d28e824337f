/*
 * Declares the screen-view and completed-purchase tracking operations used by callers.
 */
package ca.renbedor.app.usecase.analytics

interface AnalyticsUseCase {
    fun trackScreenName(screenName: String)
    fun trackVenueNextCompletedPurchase(competitionId: Int, transactionId: String, total: Double, tax: Double)
}
