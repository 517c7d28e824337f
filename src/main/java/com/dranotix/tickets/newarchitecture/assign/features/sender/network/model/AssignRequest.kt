/*
 * Gson maps each field to its snake_case key through SerializedName.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network.model

import com.google.gson.annotations.SerializedName

/**
 * Body of assigns.json: tickets of one event given to the member themselves (assign_type SELF, no
 * recipient) or to a recipient (OTHER).
 */
data class AssignRequest(
    @SerializedName("event_id") val eventId: String,
    @SerializedName("ticket_ids") val ticketIds: List<String>,
    @SerializedName("assign_type") val assignType: String,
    @SerializedName("recipient") val recipient: Recipient?
) {
    /**
     * As AssignSenderNetworkImpl fills it, exactly one of email and phone is set, chosen by the
     * contact's type. For SELF the whole recipient is null.
     */
    data class Recipient(
        @SerializedName("first_name") val firstName: String,
        @SerializedName("last_name") val lastName: String,
        @SerializedName("email") val email: String?,
        @SerializedName("phone") val phone: String?
    )
}
