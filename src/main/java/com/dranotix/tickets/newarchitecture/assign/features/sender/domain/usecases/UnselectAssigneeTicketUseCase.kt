/*
 * Clears the ticket selected in step 3 through the repository, on the caller's thread, with no
 * result.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

/**
 * Forgets the ticket being assigned in step 3.
 */
class UnselectAssigneeTicketUseCase(private val repository: AssignSenderRepository) {
    operator fun invoke() = repository.unselectAssigneeTicket()
}
