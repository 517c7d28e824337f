package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model

/**
 * One assign sent to the member, as the details screen shows it. [description] is the event's
 * date and venue line.
 */
data class AssignDetails(
    val assignId: String,
    val eventId: String,
    val eventTitle: String,
    val imageUrl: String,
    val description: String,
    val senderName: String,
    val seats: List<String>
)
