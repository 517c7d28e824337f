/*
 * Hands abort to the repository on the caller's thread, with no Flow, no result and no thread
 * switch of its own.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

/**
 * Leaves the flow: what was chosen and not sent is forgotten.
 */
class AbortAssignUseCase(private val repository: AssignSenderRepository) {
    operator fun invoke() = repository.abort()
}
