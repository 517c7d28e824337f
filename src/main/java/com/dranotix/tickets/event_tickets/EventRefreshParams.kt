package com.dranotix.tickets.event_tickets

/**
 * What a refresh of the events list needs from the screen: whether the device is online, whether
 * the member changed, when the list was last updated, and the texts of the refresh-quota banner.
 */
data class EventRefreshParams(
    val isConnected: Boolean,
    val memberInfoChanged: Boolean,
    val lastUpdate: Long,
    val lastUpdateText: (Long) -> String,
    val quotaLine1: (String) -> String,
    val quotaLine2: String
)
