/*
 * Holds the whole presentation state for the sender side of ticket assignment as one immutable
 * tree of nested types. The root carries the stepper mode, a view status and an FAQ flag, plus
 * three step sub-states. The first step always exists with defaults, while the second and third
 * stay null until something sets them. Within each step, nullable members record which sub-state
 * is currently set. Nearly every level is a data class, so updates are made with copy and equality
 * compares values field by field.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsCancelledMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase

/**
 * A default-constructed instance has Stepper.OFF, Idle status, an empty Step1 and no Step2 or
 * Step3.
 */
data class AssignSenderState(
    val stepper: Stepper = Stepper.OFF,
    val viewStatus: ViewStatus = ViewStatus.Idle,
    val showTransferFAQ: Boolean = false,
    val step1: Step1 = Step1(),
    val step2: Step2? = null,
    val step3: Step3? = null,
) {
    /**
     * Only Error carries data. Idle and Loading are singleton objects, so each compares equal only
     * to itself.
     */
    sealed class ViewStatus {
        object Idle : ViewStatus()
        object Loading : ViewStatus()
        data class Error(val msg: String) : ViewStatus()
    }

    data class Step1(
        val eventName: String = "",
        val isCompleted: Boolean = false,
        val options: Options? = null,
        val confirmed: Confirmed? = null
    ) {
        data class Options(
            val showUnableToUnassign: Boolean = false,
            val goToTransferFlow: Boolean = false
        )

        /**
         * Confirmed is a plain class, not a data class, so two instances never compare equal.
         * Putting a new one in makes the enclosing Step1, and so the whole state, unequal to the
         * previous value even though it holds no fields.
         */
        class Confirmed
    }

    /**
     * tickets has no default, so a Step2 cannot be built without a ticket list. showNonSelectable
     * defaults to true, unlike the other flags.
     */
    data class Step2(
        val isCompleted: Boolean = false,
        val showNonSelectable: Boolean = true,
        val tickets: List<Ticket>,
        val dependantSelection: DependantSelection? = null,
        val confirmed: Confirmed? = null
    ) {
        /**
         * dependantTickets is nullable apart from being empty, so null and an empty list are
         * distinct values under equality.
         */
        data class DependantSelection(
            val ticket: Ticket,
            val dependantTickets: List<Ticket>?
        )

        data class Confirmed(
            val showUnableToUnassignWarning: Boolean = false,
            val selectedTicket: Ticket,
            val dependantTickets: List<Ticket>? = null
        )
    }

    /**
     * Every member has a default, so Step3() with no arguments is a valid empty step.
     */
    data class Step3(
        val isCompleted: Boolean = false,
        val showTransferWarning: Boolean = false,
        val startTransferFlow: Boolean = false,
        val showReturnToMyTickets: Boolean = false,
        val goToManageTickets: GoToManageTickets? = null,
        val tickets: List<Ticket>? = null,
        val assigneeSelection: AssigneeSelection? = null,
        val confirmed: Confirmed? = null
    ) {
        data class GoToManageTickets(val eventId: String)

        /**
         * Each SelectionTicket pairs a ticket with its own isSelected flag, which defaults to
         * false.
         */
        data class AssigneeSelection(
            val tickets: List<SelectionTicket>?,
            val selectContact: SelectContact? = null,
            val contactSelected: ContactSelected? = null,
            val contactAlreadyAssignedError: ContactAlreadyAssignedError? = null
        ) {
            data class SelectionTicket(
                val ticket: Ticket,
                val isSelected: Boolean = false
            )

            data class SelectContact(
                val source: Source? = null,
                val recentContacts: List<Contact>?
            ) {
                /**
                 * Native carries no data. Mail and Phone each hold an optional ContactValidator
                 * error, which is null when no error is set.
                 */
                sealed class Source {
                    object Native : Source()
                    data class Mail(val error: ContactValidator.ContactErrorType? = null) : Source()
                    data class Phone(val error: ContactValidator.ContactErrorType? = null) : Source()
                }
            }

            data class ContactSelected(
                val contact: Contact,
                val dependantTickets: List<Ticket>? = null
            )

            data class ContactAlreadyAssignedError(val contact: Contact)
        }

        /**
         * Sent and cancelled notifications share one type. They differ only in which field holds
         * them and which message variants they carry.
         */
        data class Confirmed(
            val showCancelTransferDialog: ShowCancelTransferDialog? = null,
            val tickets: List<ConfirmedTicket>,
            val transferSentNotification: TransferSentOrCancelledNotification? = null,
            val transferCancelledNotification: TransferSentOrCancelledNotification? = null
        ) {
            data class ShowCancelTransferDialog(val contact: Contact, val ticket: Ticket)
            data class TransferSentOrCancelledNotification(
                val contact: Contact,
                val mailOrSmsMessage: MailOrSmsMessage? = null,
                val toastMessage: ToastMessage? = null
            ) {
                sealed class MailOrSmsMessage {
                    data class TicketsAccepted(val message: GetAcceptTicketsMessageUseCase.AcceptedTicketsMessage) : MailOrSmsMessage()
                    data class TicketsCancelled(val message: GetTicketsCancelledMessageUseCase.CancelledTicketsMessage) : MailOrSmsMessage()
                }
                sealed class ToastMessage {
                    object TransferCancelled : ToastMessage()
                    data class TransferSent(val message: GetTransferSentMessageUseCase.TransferSentMessage) : ToastMessage()
                }
            }
            data class ConfirmedTicket(
                val ticket: Ticket,
                val assignee: Assignee? = null
            )
            /**
             * status names the domain Assignee type in full because, inside Confirmed, the simple
             * name Assignee refers to this nested class. It defaults to PENDING.
             */
            data class Assignee(
                val contact: Contact,
                val canDelete: Boolean,
                val selectedTicket: Ticket,
                val dependantTickets: List<Ticket>?,
                val status: com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee.Status = com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee.Status.PENDING
            )
        }
    }
}
