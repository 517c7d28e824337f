/*
 * Read-only view of a ticket's assign fields. Every value can be null, so a ticket without an
 * assign is allowed.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

/**
 * The assign part of a ticket as the secure tickets response carries it.
 */
interface EventTicketAssign {
    val assign: AssignSecureTicket?
    val assignStatus: String?
    val ticketId: String?
}
