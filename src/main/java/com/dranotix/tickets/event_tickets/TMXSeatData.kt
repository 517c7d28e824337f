/*
 * Wraps a nullable list of label and value pairs, kept in list order.
 */
package com.dranotix.tickets.event_tickets

/**
 * Seat restrictions shown under a ticket's barcode, one label and value each, in the ticket's
 * order.
 */
class TMXSeatData(val seatRestrictions: List<SeatRestriction>?) {

    data class SeatRestriction(val label: String, val value: String)
}
