/*
 * Starts from the tickets left in step 3, drops the selected ticket by id and keeps only the
 * AVAILABLE ones. With no ticket selected, no id equals null, so only the status filter applies.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * Tickets that can go with the ticket being assigned, to the contact's dependants: the assignable tickets left in step 3, less that ticket.
 */
class GetTicketsForAssigneeDependants(private val repository: AssignSenderRepository) {
    operator fun invoke(): List<Ticket> {
        val selected = repository.getSelectedAssigneeTicket()
        return GetTicketsForAssigneeUseCase(repository)()
            .filter { it.id != selected?.id && it.status == Ticket.Status.AVAILABLE }
    }
}
