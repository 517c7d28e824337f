package com.dranotix.tickets.event_tickets

/**
 * The event's picture and lines at the top of a ticket card.
 */
data class TicketImageData(
    val imageUrl: String?,
    val eventName: String?,
    val eventDate: String?,
    val venueName: String?
)
