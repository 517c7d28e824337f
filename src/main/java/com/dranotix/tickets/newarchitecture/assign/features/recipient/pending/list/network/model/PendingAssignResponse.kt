/*
 * Gson model of one pending assign in the list answer, with toData turning it into the null-free
 * entity that the cache and repository use. For example, an absent venue gives both venueName and
 * city as empty strings, and a venue without an address gives an empty city only.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.network.model

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.data.model.PendingAssignEntity
import com.google.gson.annotations.SerializedName

/**
 * One item of assigns/pending.json: an assign sent to the member and not answered yet. Gson fills
 * the fields by reflection, so absent keys arrive as null whatever the declared type.
 */
data class PendingAssignResponse(
    @SerializedName("assign_id") val assignId: String,
    @SerializedName("event_id") val eventId: String,
    @SerializedName("ticket_count") val ticketCount: Int,
    @SerializedName("source") val source: String?,
    @SerializedName("event_name") val eventName: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("event_datetime") val eventDatetime: String?,
    @SerializedName("venue") val venue: Venue?
) {
    /**
     * There is no SerializedName here, so Gson matches the keys "name" and "address" by field
     * name.
     */
    data class Venue(
        val name: String?,
        val address: Address?
    )
}

/**
 * Missing texts become empty strings, as the entity holds no nulls.
 */
fun PendingAssignResponse.toData() = PendingAssignEntity(
    eventId = eventId,
    assignId = assignId,
    ticketCount = ticketCount,
    eventTitle = eventName ?: "",
    imageUrl = imageUrl ?: "",
    time = eventDatetime ?: "",
    venueName = venue?.name ?: "",
    city = venue?.address?.city ?: "",
    source = source ?: ""
)
