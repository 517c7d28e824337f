/*
 * Stores the member's ticket in the repository. GetTicketsForOwnerDependantsUseCase then leaves it
 * out of the dependants' choices by id.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * Keeps the ticket the member chose for themselves (step 2).
 */
class SelectOwnerTicketUseCase(private val repository: AssignSenderRepository) {
    operator fun invoke(ticket: Ticket) = repository.selectOwnerTicket(ticket)
}
