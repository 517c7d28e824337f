/*
 * Returns the member's ticket from the repository, or null. A null owner ticket adds nothing to
 * the tickets taken in step 3.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * The member's own ticket, null before they chose it.
 */
class GetOwnerTicketUseCase(private val repository: AssignSenderRepository) {
    operator fun invoke(): Ticket? = repository.getOwnerTicket()
}
