package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

/**
 * The event whose tickets are assigned.
 */
data class Event(
    val id: String,
    val title: String,
    val tickets: List<Ticket>
)
