/*
 * Returns the stored event or null. The other use cases treat null as an event with no tickets and
 * an empty title.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event

/**
 * The event of the flow, null before one is stored.
 */
class GetEventUseCase(private val repository: AssignSenderRepository) {
    operator fun invoke(): Event? = repository.getEvent()
}
