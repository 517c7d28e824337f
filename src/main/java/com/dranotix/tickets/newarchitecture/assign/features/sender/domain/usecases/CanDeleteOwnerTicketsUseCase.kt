/*
 * Joins the owner ticket, when there is one, with the dependants' tickets and answers false if any
 * of them was scanned. With no owner ticket and no dependants it answers true.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

/**
 * The member's own assign can be undone only while none of its tickets was scanned at the venue.
 */
class CanDeleteOwnerTicketsUseCase(private val repository: AssignSenderRepository) {
    operator fun invoke(): Boolean =
        (listOfNotNull(repository.getOwnerTicket()) + repository.getOwnerDependants()).none { it.isScanned }
}
