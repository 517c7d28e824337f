/*
 * Defines the callback a host app implements to receive an event with its orders. It also defines
 * the order, ticket and location types passed to that callback. Every nested type implements
 * Serializable, which Java serialization of an EventOrders needs for all of its fields.
 */
package com.dranotix.tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import java.io.Serializable

/**
 * Set by a host app that adds its own modules (venue maps, parking, ...) under an event's
 * tickets: it is told the event and its orders.
 */
interface TicketsModuleDelegate {

    data class LatLng(val latitude: Double, val longitude: Double) : Serializable

    /** What the modules know of an order: its ids and the venue's location. */
    data class OrderInfo(
        val orderId: String?,
        val partnerOrderId: String?,
        val encodedOrderId: String?,
        val legacyOrderId: String?,
        val latLng: LatLng?
    ) : Serializable

    /** One ticket of an order, as the modules see it. */
    data class Ticket(
        val ticketId: String?,
        val section: String?,
        val row: String?,
        val seat: String?
    ) : Serializable {
        /**
         * Copies the ticket id and the section, row and seat labels from an API ticket into the
         * nullable fields.
         */
        constructor(ticket: TmxEventTicketsResponseBody.EventTicket) :
            this(ticket.mTicketId, ticket.mSectionLabel, ticket.mRowLabel, ticket.mSeatLabel)
    }

    /**
     * One order of the event. Its event and venue ids are non-null, while every id inside
     * orderInfo may be null.
     */
    data class Order(
        val eventId: String,
        val venueId: String,
        val orderInfo: OrderInfo,
        val tickets: List<Ticket>
    ) : Serializable

    /** The member opened the tickets of [eventOrders]. */
    fun onEventOrders(eventOrders: EventOrders)
}
