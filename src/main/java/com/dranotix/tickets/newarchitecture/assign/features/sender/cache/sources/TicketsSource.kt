/*
 * Holds the ticket part of one flow's state in plain mutable fields that the cache delegates to.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * The event of the flow and the tickets chosen in it, in memory.
 */
class TicketsSource {
    var event: Event? = null
    var ownerTicket: Ticket? = null
    var ownerDependants: List<Ticket> = emptyList()
    var selectedAssigneeTicket: Ticket? = null

    /**
     * Puts every field back to its initial value, as at the start of a flow.
     */
    fun clear() {
        event = null
        ownerTicket = null
        ownerDependants = emptyList()
        selectedAssigneeTicket = null
    }
}
