package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model

import android.os.Parcelable
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import kotlinx.parcelize.Parcelize

/**
 * An assign already made for the event, as the tickets screen reads it from the tickets: the
 * member's own ticket and its [operation], their other tickets, and the assignees.
 */
@Parcelize
data class AssignInProgressUI(
    val operation: AssignOperationUI?,
    val ticket: TicketUI?,
    val others: List<TicketUI>,
    val assignees: List<AssigneeUI>
) : Parcelable {

    /** The assign on the server ([id]) and a note on it. */
    @Parcelize
    data class AssignOperationUI(val id: String, val note: String) : Parcelable

    /**
     * A contact of an assignee: info holds the e-mail or phone text, and type tells which of the
     * two it is.
     */
    @Parcelize
    data class ContactUI(
        val firstName: String,
        val lastName: String,
        val info: String,
        val type: Type
    ) : Parcelable {
        enum class Type {
            MAIL,
            PHONE
        }
    }

    @Parcelize
    data class AssigneeUI(
        val contact: ContactUI?,
        val ticket: TicketUI,
        val status: Status,
        val dependantTickets: List<TicketUI>?,
        val operation: AssignOperationUI?
    ) : Parcelable {
        enum class Status {
            ACCEPTED,
            PENDING
        }
    }
}

/**
 * Copies the contact field by field. The when over Type has no else branch, so adding a constant
 * stops this from compiling until the new constant is mapped.
 */
fun AssignInProgressUI.ContactUI.toDomain() = Contact(
    firstName = firstName,
    lastName = lastName,
    info = info,
    type = when (type) {
        AssignInProgressUI.ContactUI.Type.MAIL -> Contact.Type.MAIL
        AssignInProgressUI.ContactUI.Type.PHONE -> Contact.Type.PHONE
    }
)

/**
 * Assignees without a contact can't be shown or edited, so they are left out.
 */
fun AssignInProgressUI.toDomain() = AssignInProgress(
    operationId = operation?.id,
    ticket = ticket?.toDomain(),
    others = others.map { it.toDomain() },
    assignees = assignees.mapNotNull { assignee ->
        assignee.contact?.let { contact ->
            Assignee(
                contact = contact.toDomain(),
                ticket = assignee.ticket.toDomain(),
                dependantTickets = assignee.dependantTickets?.map { it.toDomain() },
                status = when (assignee.status) {
                    // An exhaustive one-to-one status mapping, like the contact type mapping
                    // above.
                    AssignInProgressUI.AssigneeUI.Status.ACCEPTED -> Assignee.Status.ACCEPTED
                    AssignInProgressUI.AssigneeUI.Status.PENDING -> Assignee.Status.PENDING
                },
                operationId = assignee.operation?.id
            )
        }
    }
)
