/*
 * Wraps one ticket with its optional event and its pager position, and derives what the card
 * needs: the event id from the ticket or else the event, the event name, the dates and the stream
 * link.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.DateUtil
import java.util.Date

/**
 * One ticket card: the ticket, its event and its place in the pager.
 */
class TmxSingleTicketModel(
    val eventInfo: TmxEventListModel.EventInfo?,
    val ticketInfo: TmxEventTicketsResponseBody.EventTicket,
    val position: Int
) {
    /**
     * The ticket's own event id wins. With neither id set, the result is an empty string rather
     * than null.
     */
    val eventId: String
        get() = ticketInfo.mEventId ?: eventInfo?.mEventId.orEmpty()

    val eventName: String
        get() = eventInfo?.mEventName.orEmpty()

    /** When a ticket sent by post or courier is expected; null when unknown or unreadable. */
    fun getDeliveryDate(): Date? {
        val deliveryDate = ticketInfo.delivery?.deliveryDate
        if (deliveryDate.isNullOrEmpty()) return null
        // Each delivery date format is tried in turn and the first that parses wins. A format that
        // throws is skipped, and if none parses the result is null.
        return TmxEventTicketsResponseBody.Delivery.DELIVERY_DATE_FORMATS.firstNotNullOfOrNull { format ->
            runCatching { format.parse(deliveryDate) }.getOrNull()
        }
    }

    fun getEventDate(): Date? = eventInfo?.mEventDate?.let { DateUtil.getEventStartDate(it) }

    /** The stream of an online event, from the ticket's delivery. */
    fun getLinkForLiveStream(): String? = ticketInfo.delivery?.mStreamUrl
}
