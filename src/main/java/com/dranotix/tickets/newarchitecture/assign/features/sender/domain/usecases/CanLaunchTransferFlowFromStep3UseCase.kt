/*
 * Unlike step 1, counts only the tickets left in step 3: not the member's, not their dependants',
 * not any assignee's. Answers true if one of those has transferStatus AVAILABLE.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * The transfer screen is offered in step 3 when a ticket left to assign can be transferred.
 */
class CanLaunchTransferFlowFromStep3UseCase(private val repository: AssignSenderRepository) {
    operator fun invoke(): Boolean =
        GetTicketsForAssigneeUseCase(repository)().any { it.transferStatus == Ticket.Status.AVAILABLE }
}
