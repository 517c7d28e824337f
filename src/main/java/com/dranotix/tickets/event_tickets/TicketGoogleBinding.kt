/*
 * One shared handler keeps a single pending ticket id. A second send before a take overwrites the
 * first. A take returns the id once and null afterwards.
 */
package com.dranotix.tickets.event_tickets

/**
 * The ticket waiting to be bound to the member's Google account: its id is handed over before the
 * Google sign-in opens and read back once it is done.
 */
object TicketGoogleBinding {

    class Handler {
        var pendingTicketId: String? = null
            private set

        fun sendTicketId(ticketId: String?) {
            pendingTicketId = ticketId
        }

        /** The ticket id, forgotten once read. */
        fun takeTicketId(): String? = pendingTicketId.also { pendingTicketId = null }
    }

    val handler = Handler()
}
