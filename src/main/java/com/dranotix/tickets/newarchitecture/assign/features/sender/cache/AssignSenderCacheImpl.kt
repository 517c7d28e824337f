/*
 * Implements the flow cache by forwarding. Each property is delegated to the matching property of
 * TicketsSource or AssignSource, and the contact calls go to ContactsSource. clear empties only
 * the two in-memory sources, so recent contacts outlive a flow.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.AssignSenderCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * Puts the tickets, assigns and contacts sources behind one cache.
 */
class AssignSenderCacheImpl(
    private val ticketsSource: TicketsSource,
    private val assignSource: AssignSource,
    private val contactsSource: ContactsSource
) : AssignSenderCache {
    /**
     * Delegating to a bound property reference sends every read and write straight to the source's
     * field, so the cache holds no copy of its own.
     */
    override var event: Event? by ticketsSource::event
    override var ownerTicket: Ticket? by ticketsSource::ownerTicket
    override var ownerDependants: List<Ticket> by ticketsSource::ownerDependants
    override var selectedAssigneeTicket: Ticket? by ticketsSource::selectedAssigneeTicket
    override var ownerOperationId: String? by assignSource::ownerOperationId
    override var isOwnerConfirmed: Boolean by assignSource::isOwnerConfirmed
    override var selectedContact: Contact? by assignSource::selectedContact
    override var assignees: List<Assignee> by assignSource::assignees

    /**
     * Contacts are read from the device store through ContactsSource and are not touched by clear.
     */
    override fun getRecentContacts(): List<Contact> = contactsSource.getRecentContacts()

    override fun saveContact(contact: Contact) = contactsSource.saveContact(contact)

    override fun clear() {
        ticketsSource.clear()
        assignSource.clear()
    }
}
