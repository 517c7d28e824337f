/*
 * Declares two fix-up steps over a tickets response, and a mapper that turns an event's voided
 * orders into one ticket marked as both voided and fake.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.eventlist.TmxEventListModel

/**
 * Gives the event's host orders the encoded order id the tickets response carries for them.
 */
interface EncodedOrderSetter {
    fun setEncodedOrderIdToHostOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody)
}

/**
 * Shows the voided orders of an event as a ticket of their own.
 */
interface VoidedOrderAdder {
    fun setupTicketAsVoidedOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody)
}

/**
 * Makes the ticket that stands for an event's voided orders: it carries their display ids and the
 * event's name, date and venue.
 */
class VoidTicketMapper(private val context: Context) {

    /**
     * Order id and status come from the first voided order only, and are null for an empty list.
     * The id list prefers each display id, falls back to the order id and drops orders with
     * neither, so [(D1, 1), (null, 2), (null, null)] gives [D1, 2].
     */
    fun map(
        voidedOrders: List<TmxEventTicketsResponseBody.HostVoidedOrder>,
        eventInfo: TmxEventListModel.EventInfo
    ): TmxEventTicketsResponseBody.EventTicket =
        TmxEventTicketsResponseBody.EventTicket(
            mEventId = eventInfo.mEventId,
            mEventName = eventInfo.mEventName,
            mOrderId = voidedOrders.firstOrNull()?.mOrderId,
            mOrderStatus = voidedOrders.firstOrNull()?.orderStatus,
            mEventDescription = TmxFakeTicketHelper(context, eventInfo).prepareEventDateTimeDescription(),
            mEventDate = eventInfo.mEventDate,
            mVenue = eventInfo.mEventVenue,
            isVoidedOrder = true,
            isFakeTicket = true,
            voidedOrderIds = voidedOrders.mapNotNull { it.mDisplayOrderId ?: it.mOrderId }
        )
}
