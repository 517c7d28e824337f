/*
 * Gson models of one assign's details answer: the top object carries the event fields, an
 * EventDate block, the venue, the sender and a list of tickets with their section, row and seat
 * labels. The nested classes are only filled as parts of AssignDetailsResponse and are never read
 * on their own here.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.google.gson.annotations.SerializedName

/**
 * Answer of assigns/{assignId}.json: the event of one assign sent to the member and the tickets it
 * holds. Gson fills the fields by reflection, so absent keys arrive as null.
 */
data class AssignDetailsResponse(
    @SerializedName("assign_id") val assignId: String,
    @SerializedName("event_id") val eventId: String,
    @SerializedName("event_name") val eventName: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("event_date") val eventDate: EventDate,
    @SerializedName("venue") val venue: Venue,
    @SerializedName("sender") val sender: AssignSecureTicket.Recipient?,
    @SerializedName("tickets") val tickets: List<Ticket>?
) {
    /**
     * Only the venue name is read from the venue object, and Gson skips any other keys in it.
     */
    data class Venue(
        @SerializedName("name") val name: String
    )

    /**
     * Each label may be missing on its own, so a seat can have a section without a row or seat
     * label.
     */
    data class Ticket(
        @SerializedName("ticket_id") val ticketId: String,
        @SerializedName("section_label") val sectionLabel: String?,
        @SerializedName("row_label") val rowLabel: String?,
        @SerializedName("seat_label") val seatLabel: String?
    )
}
