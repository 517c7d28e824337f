/*
 * Returns the repository's assignees unchanged. The step 3 use cases read this same list to find
 * which tickets are already taken.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee

/**
 * Contacts the event's tickets are assigned to in this flow.
 */
class GetAssigneesUseCase(private val repository: AssignSenderRepository) {
    operator fun invoke(): List<Assignee> = repository.getAssignees()
}
