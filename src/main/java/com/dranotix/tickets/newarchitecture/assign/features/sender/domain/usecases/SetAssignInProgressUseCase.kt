/*
 * Passes the whole AssignInProgress, with its operation id, owner ticket, other tickets and
 * assignees, to the repository in one call on the caller's thread.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress

/**
 * Starts the flow from an assign already made for the event.
 */
class SetAssignInProgressUseCase(private val repository: AssignSenderRepository) {
    operator fun invoke(assignInProgress: AssignInProgress) = repository.setAssignInProgress(assignInProgress)
}
