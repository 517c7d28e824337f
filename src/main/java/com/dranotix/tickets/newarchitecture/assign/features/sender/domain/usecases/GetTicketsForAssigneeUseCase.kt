/*
 * Collects the ids of the owner ticket, the owner's dependants' tickets, and every assignee's main
 * and dependant tickets. It then keeps the event's tickets whose id is not among them; status is
 * not looked at. Example: tickets A to E, owner A, owner dependant B, and an assignee holding C
 * with dependant D leave only E.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * Tickets left for step 3: neither the member's own and their dependants', nor already assigned to someone (as main or dependant ticket).
 */
class GetTicketsForAssigneeUseCase(private val repository: AssignSenderRepository) {
    operator fun invoke(): List<Ticket> {
        val taken = mutableSetOf<String>()
        repository.getOwnerTicket()?.let { taken.add(it.id) }
        repository.getOwnerDependants().forEach { taken.add(it.id) }
        repository.getAssignees().forEach { assignee ->
            taken.add(assignee.ticket.id)
            assignee.dependantTickets.orEmpty().forEach { taken.add(it.id) }
        }
        return repository.getEvent()?.tickets.orEmpty().filter { it.id !in taken }
    }
}
