/*
 * Saves and loads lists of EventTicket in local files through TmxListDataStorage, and builds the
 * names of those files. The name joins an owner part, the event id, the order id and an optional
 * tap suffix with underscores and ends in ".ser". A list can be loaded again only with the same
 * name it was stored under, so both sides must build names through these builders.
 */
package com.dranotix.tickets.util

import android.content.Context
import androidx.annotation.RestrictTo
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.ShortEvent
import java.util.Locale

/*
 File methods to store and load ticket lists.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP)
object PresenceSdkFileUtils {
    @JvmStatic
    fun storeTicketList(
        context: Context?,
        ticketList: List<EventTicket>?,
        fileName: String?
    ): Boolean {
        // Missing context, name or list returns false without touching storage; an empty list is
        // still passed on to be stored.
        if (context != null && !fileName.isNullOrEmpty() && ticketList != null) {
            val storage = TmxListDataStorage(
                context,
                EventTicket::class.java
            )
            return storage.storeLatestDataToLocalFile(ticketList, fileName)
        }
        return false
    }

    @SuppressWarnings("unchecked")
    @JvmStatic
    fun retrieveTicketList(context: Context?, fileName: String?): List<EventTicket> {
        if (context != null && !fileName.isNullOrEmpty()) {
            val storage = TmxListDataStorage(
                context,
                EventTicket::class.java
            )
            // A null result from storage becomes an empty list, as do missing inputs, so callers
            // never receive null.
            return storage.getLatestKnownDataFromLocalFile(fileName) ?: emptyList()
        }
        return emptyList()
    }

    @JvmStatic
    fun buildTicketsFilename(
        eventInfo: ShortEvent?,
        orderId: String?,
        memberId: String?
    ): String {
        // Every HOST file gets the "host" prefix whatever the member; all other sources, and a
        // null event, use the member id with dots turned into dashes, and a null member id formats
        // as "null".
        var id = when (eventInfo?.source) {
            null,
            EventSource.ARCHTICS,
            EventSource.MICROFLEX,
            EventSource.SPORTXR,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_PRIMARY,
            EventSource.THIRD_PARTY_AGENT -> memberId?.replace(".", "-")
            EventSource.HOST -> "host"
        }
        val eventId = eventInfo?.eventId
        val ancillaryOrderId = orderId?.replace("/", "-")
        // The suffix is added only for child events with a tap id. For member "a.b", event "E1"
        // and order "1/2" the name is "a-b_E1_1-2_.ser", or "a-b_E1_1-2_-T9.ser" for a child with
        // tap id "T9".
        val tapEventSuffix = if (eventInfo != null && eventInfo.isChild &&
            !eventInfo.tapEventId.isNullOrEmpty()
        ) "-${eventInfo.tapEventId}" else ""
        id = String.format(Locale.getDefault(), "%s_%s_%s_%s%s",
            id, eventId, ancillaryOrderId, tapEventSuffix, ".ser")
        return id
    }

    /**
     * Builds the ticket list file name from a plain event id.
     */
    @JvmStatic
    fun buildTicketsFilename(eventId: String?, orderId: String?, memberId: String?): String {
        // Same pattern with an empty suffix, so the result matches the other overload for a
        // non-host, non-child event.
        val id = memberId?.replace(".", "-")
        val ancillaryOrderId = orderId?.replace("/", "-")
        return String.format(Locale.getDefault(),
            "%s_%s_%s_%s%s",
            id,
            eventId,
            ancillaryOrderId,
            "",
            ".ser")
    }
}
