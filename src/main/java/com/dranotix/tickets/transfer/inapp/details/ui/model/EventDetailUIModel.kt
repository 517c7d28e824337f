package com.dranotix.tickets.transfer.inapp.details.ui.model

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import java.io.Serializable

/**
 * An invite as its details screen shows it: who sent it, the event and the tickets in it.
 */
data class EventDetailUIModel(
    val inviteId: String,
    val eventId: String,
    val orderId: String?,
    val source: EventSource,
    val senderName: String?,
    val senderLastName: String?,
    val senderEmail: String?,
    val note: String?,
    val eventName: String? = null,
    val eventVenue: String? = null,
    val date: TmxEventListResponseBody.EventDate? = null,
    val eventImageLink: String? = null,
    val streamingEvent: Boolean? = null,
    val ticketCount: Int? = null,
    val tickets: List<EventTicket>? = null
) : Serializable
