/*
 * Adapts the VenueNext web SDK's analytics callbacks to the app's AnalyticsUseCase, bound to one
 * competition id given at construction. The SDK calls the interface methods as the user moves
 * through ordering. Only the completed-purchase callback passes data on; it tags each event with
 * the stored competition id.
 */
package ca.renbedor.app.competition.orderfood

import ca.renbedor.app.usecase.analytics.AnalyticsUseCase

import com.venuenext.vnwebsdk.protocol.VNAnalyticsInterface

class VenueNextAnalytics(private val competitionId: Int, private val analyticsUseCase: AnalyticsUseCase) : VNAnalyticsInterface {
    override fun trackCompletedPurchase(
        orderId: String,
        quantity: Int,
        discount: Double,
        tips: Double,
        tax: Double,
        total: Double,
        paymentTypes: String,
        name: String?,
        email: String?
    ) {
        // Only the order id, total and tax go to the use case, together with the constructor's
        // competitionId. Quantity, discount, tips, payment types, name and email are dropped here.
        analyticsUseCase.trackVenueNextCompletedPurchase(competitionId, orderId, total, tax)
    }

    override fun trackAddItemToCart(
        itemId: String,
        itemName: String,
        itemCategory: String,
        variant: String,
        price: Double,
        quantity: Long
    ) {
    }

    override fun trackBeginCheckout() {
    }

    override fun trackCheckoutProgress(orderId: String, state: String) {
    }

    override fun trackMenuItemSelection(
        itemId: String,
        itemName: String,
        itemCategory: String,
        variant: String,
        price: Double
    ) {
    }

    override fun trackRemoveItemFromCart(
        itemId: String,
        itemName: String,
        itemCategory: String,
        variant: String,
        price: Double,
        quantity: Long
    ) {
    }

    override fun trackRvcSelection(itemId: String, itemName: String, itemCategory: String) {
    }

    override fun trackUserAffiliations(affiliations: MutableList<String>) {
    }

    override fun trackUserId(id: String, email: String?, name: String?) {
    }

}
