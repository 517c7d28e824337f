/*
 * Selects which of the two event lists a page of the events screen shows.
 */
package com.dranotix.tickets.event_tickets

/**
 * The two pages of the events screen.
 */
enum class EventsScreenType {
    UPCOMING,
    PAST
}
