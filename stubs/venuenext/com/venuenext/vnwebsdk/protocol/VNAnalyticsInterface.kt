// Stand-in for the VenueNext web SDK's analytics protocol: the events a food ordering session reports.
package com.venuenext.vnwebsdk.protocol

interface VNAnalyticsInterface {
    fun trackCompletedPurchase(
        orderId: String,
        quantity: Int,
        discount: Double,
        tips: Double,
        tax: Double,
        total: Double,
        paymentTypes: String,
        name: String?,
        email: String?
    )

    fun trackAddItemToCart(itemId: String, itemName: String, itemCategory: String, variant: String, price: Double, quantity: Long)

    fun trackBeginCheckout()

    fun trackCheckoutProgress(orderId: String, state: String)

    fun trackMenuItemSelection(itemId: String, itemName: String, itemCategory: String, variant: String, price: Double)

    fun trackRemoveItemFromCart(itemId: String, itemName: String, itemCategory: String, variant: String, price: Double, quantity: Long)

    fun trackRvcSelection(itemId: String, itemName: String, itemCategory: String)

    fun trackUserAffiliations(affiliations: MutableList<String>)

    fun trackUserId(id: String, email: String?, name: String?)
}
