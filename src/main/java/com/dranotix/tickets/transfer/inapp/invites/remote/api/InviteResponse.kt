/*
 * Gson models of the transfers answer: InvitesResponse holds the list, and each InviteResponse is
 * one invite with an optional sender. Fields are filled from the snake_case keys named in the
 * SerializedName annotations. InvitesApi reads the list, and GetInvites turns each entry into a
 * row.
 */
package com.dranotix.tickets.transfer.inapp.invites.remote.api

import com.dranotix.tickets.eventlist.EventSource
import com.google.gson.annotations.SerializedName

/**
 * Tickets transferred to the member and not accepted yet, as the transfers endpoint lists them.
 */
data class InvitesResponse(
    @SerializedName("invites")
    val invites: List<InviteResponse>? = null
)

/**
 * One invite; GetInvites reads a null source as EventSource.HOST.
 */
data class InviteResponse(
    @SerializedName("invite_id")
    val inviteId: String = "",
    @SerializedName("event_id")
    val eventId: String = "",
    @SerializedName("order_id")
    val orderId: String? = null,
    @SerializedName("source")
    val source: EventSource? = null,
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("sender")
    val sender: Sender? = null,
    @SerializedName("ticket_count")
    val ticketCount: Int? = null
) {
    /**
     * Any of the sender's fields may be missing; the row receives them as they are.
     */
    data class Sender(
        @SerializedName("first_name")
        val firstName: String? = null,
        @SerializedName("last_name")
        val lastName: String? = null,
        @SerializedName("email")
        val email: String? = null
    )
}
