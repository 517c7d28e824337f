/*
 * Contract that the sender repository reads and writes, where the vars carry the flow state and
 * the functions the contacts kept on the device.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * In-memory state of the assign flow, plus the recent contacts kept on the device.
 */
interface AssignSenderCache {
    var event: Event?
    var ownerTicket: Ticket?
    var ownerDependants: List<Ticket>
    /**
     * Set from the server's answer when the member's own assign is sent, and isOwnerConfirmed
     * tells whether that has happened.
     */
    var ownerOperationId: String?
    var isOwnerConfirmed: Boolean
    var selectedAssigneeTicket: Ticket?
    var selectedContact: Contact?
    var assignees: List<Assignee>

    fun getRecentContacts(): List<Contact>
    fun saveContact(contact: Contact)

    /** Forgets the flow; recent contacts stay. */
    fun clear()
}
