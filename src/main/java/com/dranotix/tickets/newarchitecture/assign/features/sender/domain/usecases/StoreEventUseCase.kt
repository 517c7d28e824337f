/*
 * Passes the event to the repository. Until then, every use case that reads it sees null: no
 * tickets and no title.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event

/**
 * Starts a flow on the event.
 */
class StoreEventUseCase(private val repository: AssignSenderRepository) {
    operator fun invoke(event: Event) = repository.storeEvent(event)
}
