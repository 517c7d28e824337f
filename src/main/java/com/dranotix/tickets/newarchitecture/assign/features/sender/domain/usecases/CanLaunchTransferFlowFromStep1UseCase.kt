/*
 * Looks at every ticket of the stored event, assigned or not, and answers true if one has
 * transferStatus AVAILABLE. With no event stored it answers false.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * The transfer screen is offered in step 1 when some ticket of the event can be transferred.
 */
class CanLaunchTransferFlowFromStep1UseCase(private val repository: AssignSenderRepository) {
    operator fun invoke(): Boolean =
        repository.getEvent()?.tickets.orEmpty().any { it.transferStatus == Ticket.Status.AVAILABLE }
}
