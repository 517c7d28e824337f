/*
 * Builds an event's date-and-venue line, joining both through a string resource when present,
 * otherwise returning whichever one exists.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context

import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.DateUtil

class TmxFakeTicketHelper(private val context: Context, private val eventInfo: TmxEventListModel.EventInfo) {

    fun prepareEventDateTimeDescription(): String {
        val eventDate = DateUtil.getFormattedDate(context, eventInfo.mEventDate)
        return if (eventDate.isNullOrEmpty().not()) {
            if (eventInfo.mEventVenue.isNullOrEmpty().not()) {
                context.getString(
                    R.string.tickets_event_date_venue,
                    eventDate,
                    eventInfo.mEventVenue
                )
            } else eventDate
        } else {
            // Reached when the formatted date is null or empty, so a missing venue yields an empty
            // string rather than null.
            eventInfo.mEventVenue ?: ""
        }
    }

}
