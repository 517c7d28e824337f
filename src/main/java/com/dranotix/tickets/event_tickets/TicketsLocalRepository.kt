/*
 * Contract for storing and reading an event's tickets, keyed by order, member and ticket type.
 * Both calls suspend, so they run from a coroutine, and persist reports success as a Boolean.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

/**
 * The tickets of an event's order kept on the device, per member and ticket type, so that they
 * show offline.
 */
interface TicketsLocalRepository {
    suspend fun persistTickets(
        eventInfo: TmxEventListModel.EventInfo,
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        orderId: String,
        memberId: String,
        ticketType: String
    ): Boolean

    suspend fun loadTickets(
        eventInfo: TmxEventListModel.EventInfo,
        orderId: String,
        memberId: String,
        ticketType: String
    ): List<TmxEventTicketsResponseBody.EventTicket>
}
