/*
 * Builds the sent toast from the contact alone: its type and its full name. The joined name is
 * trimmed, so an empty last name leaves no trailing space. The repository is not read.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

/**
 * Toast after an assign was sent: to whom, and by which way (SMS or e-mail).
 */
class GetTransferSentMessageUseCase(private val repository: AssignSenderRepository) {

    data class TransferSentMessage(
        val contactType: Contact.Type?,
        val contactName: String
    )

    operator fun invoke(contact: Contact): TransferSentMessage = TransferSentMessage(
        contactType = contact.type,
        contactName = (contact.firstName + " " + contact.lastName).trim()
    )
}
