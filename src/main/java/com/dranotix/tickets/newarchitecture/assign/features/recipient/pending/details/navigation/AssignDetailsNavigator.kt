/*
 * AssignDetailsNavigatorImpl implements this and finishes the activity on toEventTickets, and on
 * back when there is nothing to pop.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation

interface AssignDetailsNavigator {
    /** Opens the tickets of the event once its assign is accepted. */
    fun toEventTickets(eventId: String)

    /** Leaves the details without answering. */
    fun back()
}
