/*
 * Stores the contact through the repository, synchronously and on the caller's thread.
 * ConfirmAssigneeUseCase makes the same call after a successful assign.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

/**
 * Adds a contact to the recent contacts.
 */
class SaveNewContactUseCase(private val repository: AssignSenderRepository) {
    operator fun invoke(contact: Contact) = repository.saveContact(contact)
}
