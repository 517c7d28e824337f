/*
 * Pairs an Order with its tickets and converts both into the TicketsModuleDelegate types.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.TicketsModuleDelegate

/**
 * An order of an event: its ids (the partner id is the one shown to the member) and the venue's
 * location.
 */
data class Order(
    val orderId: String?,
    val partnerOrderId: String?,
    val encodedOrderId: String?,
    val legacyOrderId: String?,
    val latLng: TicketsModuleDelegate.LatLng?
)

/**
 * An order with its tickets.
 */
data class OrderData(
    val order: Order,
    val tickets: List<TmxEventTicketsResponseBody.EventTicket>
) {
    /**
     * Fields are passed by position, so this call must follow the order of the OrderInfo
     * constructor's parameters.
     */
    fun toOrderInfo(): TicketsModuleDelegate.OrderInfo = TicketsModuleDelegate.OrderInfo(
        order.orderId,
        order.partnerOrderId,
        order.encodedOrderId,
        order.legacyOrderId,
        order.latLng
    )

    /**
     * One delegate ticket per event ticket, in the same order.
     */
    fun toPresenceTickets(): List<TicketsModuleDelegate.Ticket> = tickets.map { TicketsModuleDelegate.Ticket(it) }
}
