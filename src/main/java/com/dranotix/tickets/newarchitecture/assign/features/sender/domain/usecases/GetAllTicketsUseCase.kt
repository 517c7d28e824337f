/*
 * Returns the stored event's tickets as they are, whatever their status or assignment. Gives an
 * empty list when no event has been stored.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * Every ticket of the event in the flow.
 */
class GetAllTicketsUseCase(private val repository: AssignSenderRepository) {
    operator fun invoke(): List<Ticket> = repository.getEvent()?.tickets.orEmpty()
}
