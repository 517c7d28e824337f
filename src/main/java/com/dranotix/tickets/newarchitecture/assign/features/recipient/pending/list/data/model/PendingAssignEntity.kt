package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.data.model

/**
 * Data-layer copy of one assign waiting for the member's answer; the cache and the network map to
 * and from it field for field.
 */
data class PendingAssignEntity(
    val eventId: String,
    val assignId: String,
    val ticketCount: Int,
    val eventTitle: String,
    val imageUrl: String,
    val time: String,
    val venueName: String,
    val city: String,
    val source: String
)
