/*
 * Returns the dependants' tickets held for the member. Together with the owner ticket, these are
 * kept out of step 3's tickets.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * The tickets of the member's dependants, confirmed with their own.
 */
class GetOwnerDependantsUseCase(private val repository: AssignSenderRepository) {
    operator fun invoke(): List<Ticket> = repository.getOwnerDependants()
}
