/*
 * Saves and reads event ticket lists as local files through the list data storage, one file per
 * event, order, member and ticket type. Persist and load build the file name with the same private
 * method. A load therefore finds a persisted list only when it gets the same event, order id,
 * member id and ticket type.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel

class FileTicketsLocalRepository(private val listDataStorage: TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>): TicketsLocalRepository {

    override suspend fun persistTickets(
        eventInfo: TmxEventListModel.EventInfo,
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        orderId: String,
        memberId: String,
        ticketType: String
    ): Boolean {
        val fileName =
            getFileName(
                eventInfo = eventInfo,
                sourceId = orderId,
                memberId = memberId,
                section = ticketType
            )
        return listDataStorage.storeLatestDataToLocalFile(tickets, fileName)
    }

    override suspend fun loadTickets(
        eventInfo: TmxEventListModel.EventInfo,
        orderId: String,
        memberId: String,
        ticketType: String
    ): List<TmxEventTicketsResponseBody.EventTicket> {
        val fileName =
            getFileName(
                eventInfo = eventInfo,
                sourceId = orderId,
                memberId = memberId,
                section = ticketType
            )
        return listDataStorage.getLatestKnownDataFromLocalFile(fileName)
    }

    private fun getFileName(eventInfo: TmxEventListModel.EventInfo,
                            sourceId: String,
                            memberId: String,
                            section: String): String {
        // The member part depends on the event source. Host and microflex use fixed labels,
        // archtics uses the member id with dots turned into dashes, and any other source leaves
        // the part empty.
        val memberIdToUse = when (eventInfo.mSource) {
            EventSource.HOST -> { "host" }
            EventSource.ARCHTICS -> { memberId.replace(".", "-") }
            EventSource.MICROFLEX -> { "microflex" }
            else -> { "" }
        }
        // Slashes become dashes, since a slash in a file name would split it into path parts.
        val orderId = sourceId.replace("/", "-")
        // Only a series child with a non-blank tap event id adds "-<tapEventId>". Otherwise the
        // part is empty and leaves two underscores side by side.
        val fileSeriesTapEventId = if (eventInfo.isSeriesChild() && !eventInfo.tapEventId.isNullOrBlank()) {
            "-" + eventInfo.tapEventId
        } else {
            ""
        }
        // For example, archtics member "a.b", event "E1", order "1/2", not a series child and
        // section "std" give "a-b_E1_1-2__std_.ser".
        return memberIdToUse + "_" + eventInfo.mEventId + "_" + orderId + "_" + fileSeriesTapEventId + "_"+ section + "_.ser"
    }
}
