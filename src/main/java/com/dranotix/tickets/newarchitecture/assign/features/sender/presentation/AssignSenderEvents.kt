/*
 * Defines every input the assign sender screen sends, as a sealed hierarchy whose nesting follows
 * the screen's state. Events under TicketSelected belong to the state where a step 3 ticket is
 * chosen, those under ContactSelected to the state where a contact is chosen too, and those under
 * Confirmed act on assignees already sent. Because the hierarchy is sealed, a when over it can be
 * checked for exhaustiveness.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * What the assign screen tells its view model. OnOwner covers steps 1 and 2 (the member's own
 * ticket and their dependants' tickets), OnAssignee step 3 (tickets given to others).
 */
sealed class AssignSenderEvents {
    /**
     * Starts a fresh flow on the event, with nothing assigned yet.
     */
    data class NewAssign(val event: Event) : AssignSenderEvents()
    /**
     * Opens the flow on an event whose assign already exists, carrying what was already sent.
     */
    data class EditAssign(val event: Event, val assignInProgress: AssignInProgress) : AssignSenderEvents()

    /** Sent once a navigation asked by the state has been done. */
    object OnResetNavigations : AssignSenderEvents()

    object OnShowTransferFAQ : AssignSenderEvents()
    object OnTransferFAQShown : AssignSenderEvents()

    sealed class OnOwner : AssignSenderEvents() {
        /** Step 1: the member keeps a ticket for themselves. */
        object AssignMyTicket : OnOwner()
        /** Step 1: the member gives every ticket away, through the transfer screen. */
        object StartTransfer : OnOwner()
        object DismissUnableToUnassignWarning : OnOwner()
        /** Step 1 done before: start it again (the member's assign is undone). */
        object Edit : OnOwner()
        /** Step 2: the member's own ticket. */
        data class SelectTicket(val ticket: Ticket) : OnOwner()
        object CancelTicketSelection : OnOwner()
        /**
         * Carries the owner ticket and the dependants' tickets, matching
         * ConfirmOwnerTicketsUseCase.Params field for field.
         */
        data class Confirm(val ticket: Ticket, val dependantTickets: List<Ticket>) : OnOwner()
    }

    sealed class OnAssignee : AssignSenderEvents() {
        object DismissNoTicketsAvailableForTransferWarning : OnAssignee()
        object StartTransfer : OnAssignee()
        /**
         * Picks one of the tickets left in step 3 as the ticket to assign.
         */
        data class SelectTicket(val ticket: Ticket) : OnAssignee()
        /** Every ticket is assigned: back to the event's tickets. */
        object ReturnToMyTickets : OnAssignee()

        /**
         * Events for the state where a step 3 ticket is selected; Cancel drops that selection.
         */
        sealed class TicketSelected : OnAssignee() {
            object Cancel : TicketSelected()

            sealed class SelectContact : TicketSelected() {
                /**
                 * Picks a contact from the recent list as it stands, with no new entry typed in.
                 */
                data class RecentContact(val contact: Contact) : SelectContact()

                sealed class AddFromMyContacts : SelectContact() {
                    object Start : AddFromMyContacts()
                    /**
                     * Has the same simple name as the enclosing TicketSelected.SelectContact and
                     * as AddNew.SelectContact, so code outside this scope must name it by its full
                     * path.
                     */
                    data class SelectContact(val contact: Contact) : AddFromMyContacts()
                }

                sealed class AddNew : SelectContact() {
                    object Start : AddNew()
                    /** [currentType] is the type shown; the other one is asked for. */
                    data class ChangeContactType(val currentType: Contact.Type) : AddNew()
                    data class SelectContact(val contact: Contact) : AddNew()
                    object Dismiss : AddNew()
                }
            }

            sealed class ContactSelected : TicketSelected() {
                /**
                 * Holds only the dependants' tickets. The ticket and the contact are the ones
                 * chosen by the events of the classes this one is nested under.
                 */
                data class Confirm(val dependantTickets: List<Ticket>) : ContactSelected()
                object DismissUnableToAssignSeatWarning : ContactSelected()
                object MessageComposerClosed : ContactSelected()
                object MessageComposerClosedForTransferCancelled : ContactSelected()
            }
        }

        sealed class Confirmed : OnAssignee() {
            /**
             * Carries the screen state's Step3.Confirmed.Assignee, not the domain Assignee.
             */
            data class AssigneeClicked(val assignee: AssignSenderState.Step3.Confirmed.Assignee) : Confirmed()
            object TransferSentNotificationShown : Confirmed()
            object TransferCancelledNotificationShown : Confirmed()

            sealed class CancelTransferDialog : Confirmed() {
                object Dismiss : CancelTransferDialog()
                /**
                 * Carries the contact and ticket, the same pair that DeleteAssigneeUseCase.Params
                 * takes.
                 */
                data class Confirm(val contact: Contact, val ticket: Ticket) : CancelTransferDialog()
            }
        }
    }
}
