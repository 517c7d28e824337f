package ca.renbedor.app.http.requestbody

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A completed food order, as reported to the analytics API.
 */
@Serializable
data class VenueNextPurchaseBody(
    @SerialName("transaction_id") val transactionId: String,
    val total: Double,
    val tax: Double,
    val currency: String
)
