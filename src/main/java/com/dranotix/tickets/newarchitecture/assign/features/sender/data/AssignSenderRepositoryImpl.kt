/*
 * Runs the sender side of an assign flow. The member first confirms their own ticket with its
 * dependants, then adds assignees one at a time, each sent to the server and recorded in the
 * cache. Only the confirm, reset and delete calls reach the network, and they write the cache
 * after the call returns, so a failing call throws and leaves the state as it was.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * Keeps the flow in [cache] and sends the assigns through [sentTicketsNetwork]; the cache changes
 * only once the server took a call.
 */
class AssignSenderRepositoryImpl(
    private val cache: AssignSenderCache,
    private val sentTicketsNetwork: AssignSenderNetwork
) : AssignSenderRepository {

    override fun storeEvent(event: Event) {
        // Clearing first makes a new event start a fresh flow, with no tickets or assignees left
        // from the previous one.
        cache.clear()
        cache.event = event
    }

    override fun getEvent(): Event? = cache.event

    override fun setAssignInProgress(assignInProgress: AssignInProgress) {
        cache.ownerTicket = assignInProgress.ticket
        cache.ownerDependants = assignInProgress.others
        cache.ownerOperationId = assignInProgress.operationId
        // A restored flow counts as confirmed exactly when it has an owner ticket.
        cache.isOwnerConfirmed = assignInProgress.ticket != null
        cache.assignees = assignInProgress.assignees
    }

    /** OFF without an event; step 3 once the member's own assign is sent, step 1 before. */
    override fun getCurrentStep(): Stepper = when {
        cache.event == null -> Stepper.OFF
        cache.isOwnerConfirmed -> Stepper.STEP3
        else -> Stepper.STEP1
    }

    override fun selectOwnerTicket(ticket: Ticket) {
        cache.ownerTicket = ticket
    }

    override fun unselectOwnerTicket() {
        cache.ownerTicket = null
        cache.ownerDependants = emptyList()
    }

    override fun getOwnerTicket(): Ticket? = cache.ownerTicket

    override fun getOwnerDependants(): List<Ticket> = cache.ownerDependants

    override fun isOwnerConfirmed(): Boolean = cache.isOwnerConfirmed

    override suspend fun confirmOwnerTickets(ticket: Ticket, dependantTickets: List<Ticket>) {
        // Without an event this throws IllegalStateException before anything is sent.
        val event = checkNotNull(cache.event) { "No event in the assign flow" }
        // The owner ticket goes first, then its dependants, so t1 with [t2, t3] sends [t1, t2,
        // t3], and a null contact marks the member's own assign.
        val sent = sentTicketsNetwork.sendAssign(event.id, listOf(ticket.id) + dependantTickets.map { it.id }, null)
        cache.ownerTicket = ticket
        cache.ownerDependants = dependantTickets
        cache.ownerOperationId = sent.id
        cache.isOwnerConfirmed = true
    }

    override suspend fun resetOwnerTickets() {
        // The server is called only if an own assign was sent, and if the cancel throws, the cache
        // stays as it was.
        cache.ownerOperationId?.let { sentTicketsNetwork.cancelAssign(it) }
        cache.ownerOperationId = null
        cache.isOwnerConfirmed = false
        // This also drops the owner ticket and its dependants.
        unselectOwnerTicket()
    }

    override fun selectAssigneeTicket(ticket: Ticket) {
        cache.selectedAssigneeTicket = ticket
    }

    override fun unselectAssigneeTicket() {
        cache.selectedAssigneeTicket = null
    }

    override fun getSelectedAssigneeTicket(): Ticket? = cache.selectedAssigneeTicket

    override fun selectContact(contact: Contact) {
        cache.selectedContact = contact
    }

    override fun unselectContact() {
        cache.selectedContact = null
    }

    override fun getSelectedContact(): Contact? = cache.selectedContact

    override fun getAssignees(): List<Assignee> = cache.assignees

    override suspend fun confirmAssignee(contact: Contact, ticket: Ticket, dependantTickets: List<Ticket>): Assignee {
        val event = checkNotNull(cache.event) { "No event in the assign flow" }
        // Uses the same id order as the owner's send, but with the contact as recipient.
        val sent = sentTicketsNetwork.sendAssign(event.id, listOf(ticket.id) + dependantTickets.map { it.id }, contact)
        val assignee = Assignee(
            contact = contact,
            ticket = ticket,
            dependantTickets = dependantTickets,
            status = Assignee.Status.PENDING,
            operationId = sent.id,
            acceptUrl = sent.acceptUrl
        )
        // Appends only after the send succeeded, then clears the selection so the next assignee
        // starts empty.
        cache.assignees = cache.assignees + assignee
        cache.selectedContact = null
        cache.selectedAssigneeTicket = null
        return assignee
    }

    override suspend fun deleteAssignee(contact: Contact, ticket: Ticket): Assignee {
        // Matches on ticket id and contact info together, and first throws NoSuchElementException
        // when nothing matches, before any network call.
        val assignee = cache.assignees.first { it.ticket.id == ticket.id && isEqualsTo(it.contact.info, contact.info) }
        // An assignee without an operation id is removed without a server call.
        assignee.operationId?.let { sentTicketsNetwork.cancelAssign(it) }
        // Removes the first element equal to the found assignee.
        cache.assignees = cache.assignees - assignee
        return assignee
    }

    override fun getRecentContacts(): List<Contact> = cache.getRecentContacts()

    override fun saveContact(contact: Contact) = cache.saveContact(contact)

    /**
     * Clears the flow only, and the recent contacts stay.
     */
    override fun abort() = cache.clear()
}
