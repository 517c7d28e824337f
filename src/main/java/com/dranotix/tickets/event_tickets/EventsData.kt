package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

/**
 * The events of one page; null when the page has nothing to show yet.
 */
data class EventData(val events: List<TmxEventListModel.EventInfo>?)

/**
 * The member's events, split into the two pages.
 */
data class EventsData(val upcomingEvents: EventData?, val pastEvents: EventData?)
