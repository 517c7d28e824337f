/*
 * Refuses a contact whose info matches, through isEqualsTo, the info of any assignee already made:
 * it returns false and leaves the selection untouched. Otherwise it stores the contact and returns
 * true. Only info is compared, so names and type play no part.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

/**
 * Keeps the contact chosen for the ticket being assigned. A contact who already has a ticket of the event (same e-mail or phone) is refused: the answer is false and nothing is kept.
 */
class SelectContactUseCase(private val repository: AssignSenderRepository) {
    operator fun invoke(contact: Contact): Boolean {
        if (repository.getAssignees().any { isEqualsTo(it.contact.info, contact.info) }) return false
        repository.selectContact(contact)
        return true
    }
}
