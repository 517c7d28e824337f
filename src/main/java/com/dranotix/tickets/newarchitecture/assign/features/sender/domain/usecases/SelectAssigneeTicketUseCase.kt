/*
 * Stores the step 3 ticket in the repository. GetTicketsForAssigneeDependants reads it back so
 * that this ticket is kept out of the dependants' choices.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * Keeps the ticket being assigned in step 3.
 */
class SelectAssigneeTicketUseCase(private val repository: AssignSenderRepository) {
    operator fun invoke(ticket: Ticket) = repository.selectAssigneeTicket(ticket)
}
