/*
 * Fills in missing encoded order ids on the event's host orders from a tickets response. For each
 * host order whose encoded id is null or blank, it takes the encoded id of the first matching
 * voided order, falling back to the first matching ticket. The host orders are changed in place
 * and stay null when nothing matches.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

class HostEncodedOrderSetter(val eventInfo: TmxEventListModel.EventInfo): EncodedOrderSetter {
    override fun setEncodedOrderIdToHostOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody) {
        val hostOrders = eventInfo.mHostOrders
            ?.filter { hostOrder -> hostOrder.mEncodedOrderId.isNullOrBlank() }
            ?: emptyList()

        hostOrders.forEach { hostOrder ->
            var encodedOrderId = eventTickets.voidedOrders
                ?.firstOrNull { containsOrderId(it.mOrderId, hostOrder) }
                ?.mEncodedOrderId
            if (encodedOrderId.isNullOrBlank()) {
                encodedOrderId = eventTickets.tickets
                    ?.firstOrNull { containsOrderId(it.mOrderId, hostOrder) }
                    ?.mEncodedOrderId
            }
            hostOrder.mEncodedOrderId = encodedOrderId
        }
    }
    /**
     * Matches on either the order id or the legacy order id, so a null id matches a host order
     * with a null id.
     */
    private fun containsOrderId(orderId: String?, hostOrder: TmxEventListResponseBody.HostOrder): Boolean {
        return orderId == hostOrder.mOrderId || orderId == hostOrder.mLegacyOrderId
    }
}
