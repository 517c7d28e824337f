/*
 * Clears the member's chosen ticket through the repository, reversing SelectOwnerTicketUseCase,
 * with no result returned.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

/**
 * Forgets the ticket the member chose for themselves.
 */
class UnselectOwnerTicketUseCase(private val repository: AssignSenderRepository) {
    operator fun invoke() = repository.unselectOwnerTicket()
}
