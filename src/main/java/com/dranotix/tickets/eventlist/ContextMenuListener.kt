/*
 * Host-app hook for event help; the event id passed may be null.
 */
package com.dranotix.tickets.eventlist

import android.app.Activity

/**
 * Set by the host app to open its own help for an event from the tickets screen's menu.
 */
interface ContextMenuListener {
    fun openHelp(activity: Activity, eventId: String?)
}
