/*
 * Names the reported user actions and their data keys; listeners receive the string each enum
 * constant carries, not the constant's name.
 */
package com.dranotix.tickets.eventanalytic

/**
 * Names of the user actions the tickets SDK reports, and of the data that goes with them.
 */
class UserAnalyticsActions {

    enum class Action(val actionName: String) {
        ACTION_MYTICKETSCREENSHOWED("com.dranotix.tickets.MYTICKETSCREENSHOWED"),
        ACTION_MYTICKETBARCODESCREENSHOWED("com.dranotix.tickets.MYTICKETBARCODESCREENSHOWED"),
        ACTION_MY_TICKETS_HELP("com.dranotix.tickets.MYTICKETSHELP")
    }

    enum class ActionData(val actionDataName: String) {
        EVENT_ID("event_id")
    }
}
