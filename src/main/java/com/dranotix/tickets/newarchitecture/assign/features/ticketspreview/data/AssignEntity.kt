/*
 * Turns a network AssignSecureTicket into an AssignEntity for the ticket preview, deciding whether
 * the current user received the ticket or sent it. mapToData compares the recipient's e-mail and
 * phone with the current user's and picks the Type from the result. For a sender, it also copies
 * the recipient and parses the status string with toStatus.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket

/**
 * The assign state of one ticket as the ticket preview shows it: either the current user received
 * it from someone else, or the current user (the sender) assigned it.
 */
data class AssignEntity(
    val id: String,
    val ticketId: String,
    val eventId: String,
    val type: Type
) {

    /**
     * Receiver keeps only the dependant flag. Sender keeps the raw assign type, the recipient, the
     * dependant flag and the parsed status.
     */
    sealed class Type {
        data class Receiver(val isDependant: Boolean) : Type()

        data class Sender(
            val assignType: String?,
            val assignee: Assignee,
            val isDependant: Boolean,
            val status: STATUS
        ) : Type()
    }

    data class Assignee(
        val firstName: String,
        val lastName: String,
        val email: String?,
        val phone: String?
    )

    enum class STATUS {
        AVAILABLE,
        NOT_AVAILABLE,
        PENDING,
        ACCEPTED,
        SCANNED
    }
}

/**
 * Builds the entity of [assign] for the ticket. A ticket assigned to the current user by someone
 * else (not a self assignment) is a [AssignEntity.Type.Receiver]; every other one was assigned by
 * the current user. A status the server sends that is not known reads as pending.
 */
fun mapToData(assign: AssignSecureTicket, ticketId: String, eventId: String, currentUser: CurrentUser): AssignEntity {
    val recipient = assign.recipient
    // A match on either the e-mail or the phone is enough. Whether two missing values count as a
    // match depends on isEqualsTo.
    val isRecipient = isEqualsTo(recipient?.email, currentUser.email) || isEqualsTo(recipient?.phone, currentUser.phone)
    // A SELF assign to the current user still maps to Sender. Example: a matching phone with
    // assignType "SELF" gives Sender, while the same match with a null assignType gives Receiver.
    val type = if (isRecipient && assign.assignType != "SELF") {
        AssignEntity.Type.Receiver(assign.dependant)
    } else {
        // Missing names become empty strings, while e-mail and phone stay nullable.
        AssignEntity.Type.Sender(
            assignType = assign.assignType,
            assignee = AssignEntity.Assignee(
                recipient?.firstName.orEmpty(),
                recipient?.lastName.orEmpty(),
                recipient?.email,
                recipient?.phone
            ),
            isDependant = assign.dependant,
            status = assign.status.toStatus()
        )
    }
    // The entity takes the assign's id, the caller's ticket and event ids, and the chosen type.
    return AssignEntity(assign.id, ticketId, eventId, type)
}

private fun String?.toStatus(): AssignEntity.STATUS {
    // Normalises the string before matching. " scanned " trims to "scanned", uppercases to
    // "SCANNED" and matches, and "not available" becomes "NOT_AVAILABLE". A null or unknown string
    // falls back to PENDING.
    val name = this?.trim()?.uppercase()?.replace(' ', '_')
    return AssignEntity.STATUS.entries.firstOrNull { it.name == name } ?: AssignEntity.STATUS.PENDING
}
