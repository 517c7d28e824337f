/*
 * Builds transfer endpoint URLs by joining TMX_BASE_URL, TMX_URL_CONFIG, a path and query
 * parameters. The cancel URL names one transfer by id; the plain and MFA transfer URLs share the
 * query built by toTransferParams; the Archtics URL carries only an event id. Values are appended
 * exactly as given, with no URL encoding.
 */
package com.dranotix.tickets.util

import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY
import androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP
import com.dranotix.tickets.TmxGlobalConstants.TMX_BASE_URL
import com.dranotix.tickets.TmxGlobalConstants.TMX_URL_CONFIG
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource.ARCHTICS
import com.dranotix.tickets.eventlist.EventSource.HOST
import com.dranotix.tickets.eventlist.EventSource.MICROFLEX
import com.dranotix.tickets.eventlist.EventSource.SPORTXR
import com.dranotix.tickets.eventlist.EventSource.THIRD_PARTY
import com.dranotix.tickets.eventlist.EventSource.THIRD_PARTY_AGENT
import com.dranotix.tickets.eventlist.EventSource.THIRD_PARTY_PRIMARY

object TransferUrlUtils {
    @RestrictTo(LIBRARY, LIBRARY_GROUP)
    @JvmStatic
    fun getCancelTransferUrl(
        transferId: String,
        orderId: String,
        streamingEvent: Boolean,
        eventId: String?,
        eventCode: String?,
        encodedOrderId: String?
    ): String {
        val cancelTransfersUrl = StringBuilder()
        cancelTransfersUrl
            .append(TMX_BASE_URL)
            .append(TMX_URL_CONFIG)
            .append("/transfers/")
            .append("$transferId.json")
            .append("?orderId=$orderId")
            .append("&streamingEvent=$streamingEvent")
        // Optional parameters follow in fixed order and only when non-empty. For transfer "t1",
        // order "o1", not streaming and event "e1" the result is
        // base+config+"/transfers/t1.json?orderId=o1&streamingEvent=false&eventId=e1".
        if (!eventId.isNullOrEmpty()) {
            cancelTransfersUrl.append("&eventId=$eventId")
        }
        if (!eventCode.isNullOrEmpty()) {
            cancelTransfersUrl.append("&eventCode=$eventCode")
        }
        if (!encodedOrderId.isNullOrEmpty()) {
            cancelTransfersUrl.append("&encodedOrderId=$encodedOrderId")
        }
        return cancelTransfersUrl.toString()
    }

    @RestrictTo(LIBRARY, LIBRARY_GROUP)
    @JvmStatic
    fun getTransferUrl(ticket: EventTicket): String {
        return "$TMX_BASE_URL$TMX_URL_CONFIG/transfers.json${ticket.toTransferParams()}"
    }

    @RestrictTo(LIBRARY, LIBRARY_GROUP)
    @JvmStatic
    fun getTransferUrlForMfa(ticket: EventTicket): String {
        return "$TMX_BASE_URL$TMX_URL_CONFIG/mfa/transfers.json${ticket.toTransferParams()}"
    }

    private fun EventTicket.toTransferParams(): String {
        // The orderId parameter is taken from mRefOrderId only for HOST tickets; every other
        // source, including a null one, uses mEventId.
        val orderId = when (source) {
            null,
            ARCHTICS,
            MICROFLEX,
            SPORTXR,
            THIRD_PARTY,
            THIRD_PARTY_PRIMARY,
            THIRD_PARTY_AGENT -> mEventId
            HOST -> mRefOrderId
        }
        val url = StringBuilder()
        url.append("?orderId=$orderId")
            .append("&streamingEvent=$mStreamingEvent")
        // Here eventCode is added whenever it is non-null, even when empty, whereas the cancel URL
        // drops empty values.
        if (mEventCode != null) {
            url.append("&eventCode=$mEventCode")
        }
        return url.toString()
    }

    @RestrictTo(LIBRARY, LIBRARY_GROUP)
    @JvmStatic
    fun createArchticsTransferDetailsUrl(eventId: String): String {
        // Gives base+config+"/transfers.json?eventId=" followed by the raw event id, for example
        // "…/transfers.json?eventId=e1".
        val url = "$TMX_BASE_URL$TMX_URL_CONFIG/transfers.json?eventId=$eventId"
        return url
    }
}
