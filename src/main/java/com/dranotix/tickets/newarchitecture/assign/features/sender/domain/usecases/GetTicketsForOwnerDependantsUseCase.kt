/*
 * Keeps the event's AVAILABLE tickets other than the owner ticket, matched by id. Assignees'
 * tickets are not removed here. With no owner ticket chosen, every AVAILABLE ticket is returned.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * Tickets the member can give their dependants with their own: the assignable tickets other than the one they chose.
 */
class GetTicketsForOwnerDependantsUseCase(private val repository: AssignSenderRepository) {
    operator fun invoke(): List<Ticket> {
        val ownerTicket = repository.getOwnerTicket()
        return repository.getEvent()?.tickets.orEmpty()
            .filter { it.id != ownerTicket?.id && it.status == Ticket.Status.AVAILABLE }
    }
}
