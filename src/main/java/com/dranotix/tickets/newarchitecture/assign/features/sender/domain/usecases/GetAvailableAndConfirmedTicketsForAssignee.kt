/*
 * Builds step 3's rows: one per assignee, keyed by its main ticket, then each ticket still free
 * paired with null. Dependants' tickets get no row of their own, because the free list leaves them
 * out and assignees map only their main ticket.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * Tickets of step 3 with their assignee: each assignee's main ticket with them, then the tickets no one has yet (with none). Dependants' tickets go with their assignee.
 */
class GetAvailableAndConfirmedTicketsForAssignee(private val repository: AssignSenderRepository) {
    operator fun invoke(): List<Pair<Ticket, Assignee?>> {
        val assigned = repository.getAssignees().map { it.ticket to it }
        val left = GetTicketsForAssigneeUseCase(repository)().map { it to null }
        return assigned + left
    }
}
