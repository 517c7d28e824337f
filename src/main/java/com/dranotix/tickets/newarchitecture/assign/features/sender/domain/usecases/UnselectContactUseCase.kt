/*
 * Clears the chosen contact through the repository, reversing a successful SelectContactUseCase
 * call, with no result.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

/**
 * Forgets the contact chosen for the ticket being assigned.
 */
class UnselectContactUseCase(private val repository: AssignSenderRepository) {
    operator fun invoke() = repository.unselectContact()
}
