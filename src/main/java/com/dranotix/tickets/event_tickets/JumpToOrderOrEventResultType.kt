package com.dranotix.tickets.event_tickets

/**
 * What a jump to an order or event found: the event's tickets were opened, or nothing matched.
 */
enum class JumpToOrderOrEventResultType {
    EVENT_OPENED,
    NOT_FOUND
}
