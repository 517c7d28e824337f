/*
 * Contract of the sender flow state. A caller sets an event, picks and confirms the member's own
 * tickets, then picks a contact and ticket and confirms each assignee, and can read back what is
 * held at any point.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * State of one assign flow (the event, the member's own tickets, the assignees) and the calls that
 * send it to the server. The suspend members call the network.
 */
interface AssignSenderRepository {
    fun storeEvent(event: Event)
    fun getEvent(): Event?
    fun setAssignInProgress(assignInProgress: AssignInProgress)
    fun getCurrentStep(): Stepper

    fun selectOwnerTicket(ticket: Ticket)
    fun unselectOwnerTicket()
    fun getOwnerTicket(): Ticket?
    fun getOwnerDependants(): List<Ticket>
    fun isOwnerConfirmed(): Boolean
    /**
     * Confirm and reset are the server-side pair for the member's own tickets, while select and
     * unselect only change local state.
     */
    suspend fun confirmOwnerTickets(ticket: Ticket, dependantTickets: List<Ticket>)
    suspend fun resetOwnerTickets()

    fun selectAssigneeTicket(ticket: Ticket)
    fun unselectAssigneeTicket()
    fun getSelectedAssigneeTicket(): Ticket?
    fun selectContact(contact: Contact)
    fun unselectContact()
    fun getSelectedContact(): Contact?
    fun getAssignees(): List<Assignee>
    /**
     * Returns the assignee as recorded, carrying the server's operation id and accept page.
     */
    suspend fun confirmAssignee(contact: Contact, ticket: Ticket, dependantTickets: List<Ticket>): Assignee
    suspend fun deleteAssignee(contact: Contact, ticket: Ticket): Assignee

    /**
     * Recent contacts outlive the flow, and abort does not drop them.
     */
    fun getRecentContacts(): List<Contact>
    fun saveContact(contact: Contact)

    /** Forgets the flow: event, selections and assignees. */
    fun abort()
}
