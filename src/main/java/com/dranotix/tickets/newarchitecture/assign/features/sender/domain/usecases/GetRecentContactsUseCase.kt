/*
 * Returns the recent contacts held by the repository. ConfirmAssigneeUseCase and
 * SaveNewContactUseCase are the use cases that add to them.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

/**
 * Contacts the member assigned to before, most recent first.
 */
class GetRecentContactsUseCase(private val repository: AssignSenderRepository) {
    operator fun invoke(): List<Contact> = repository.getRecentContacts()
}
