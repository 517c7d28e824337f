/*
 * Gets the tickets left in step 3 from GetTicketsForAssigneeUseCase and answers true when none of
 * them is AVAILABLE. An empty list, as when no event is stored, also gives true.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * True when no ticket that could still be assigned is left in step 3.
 */
class AreAllTicketsAssigned(private val repository: AssignSenderRepository) {
    operator fun invoke(): Boolean =
        GetTicketsForAssigneeUseCase(repository)().none { it.status == Ticket.Status.AVAILABLE }
}
