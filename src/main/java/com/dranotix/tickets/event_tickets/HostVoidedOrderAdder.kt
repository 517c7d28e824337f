/*
 * When the response has voided orders, maps them all into one ticket and inserts it at the front
 * of the ticket list, creating the list if null. Each call adds another such ticket.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

class HostVoidedOrderAdder(
    val eventInfo: TmxEventListModel.EventInfo,
    val voidMapper: VoidTicketMapper
): VoidedOrderAdder {
    override fun setupTicketAsVoidedOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody) {
        if (!eventTickets.voidedOrders.isNullOrEmpty()) {
            val mappedTicket = voidMapper.map(eventTickets.voidedOrders!!, eventInfo)

            if (eventTickets.tickets == null) {
                eventTickets.tickets = mutableListOf()
            }
            eventTickets.tickets!!.add(0, mappedTicket)
        }
    }
}
