/*
 * Writes an event id or a ticket id into the activity's private preferences under fixed keys, each
 * edit committed with apply().
 */
package com.dranotix.tickets.util

import android.app.Activity
import android.content.Context
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo

internal fun Activity.persistEventId(eventItem: EventInfo?) {
    this.getPreferences(Context.MODE_PRIVATE)?.edit()?.apply {
        // Host id wins over tap id, which wins over event id; a null item or all-empty ids puts
        // nothing, so the previous stored value remains.
        if (!eventItem?.mHostEventId.isNullOrEmpty()) {
            putString("JUMPTOEVENT_search_string", eventItem?.mHostEventId)
        } else if (!eventItem?.tapEventId.isNullOrEmpty()) {
            putString("JUMPTOEVENT_search_string", eventItem?.tapEventId)
        } else if (!eventItem?.mEventId.isNullOrEmpty()) {
            putString("JUMPTOEVENT_search_string", eventItem?.mEventId)
        }
        apply()
    }
}

internal fun Activity.persistTicketId(ticketId: String) {
    this.getPreferences(Context.MODE_PRIVATE)?.edit()?.apply {
        // An empty id puts nothing, so any earlier stored ticket stays.
        if (ticketId.isNotEmpty()) {
            putString("ticket_to_select", ticketId)
        }
        apply()
    }
}
