/*
 * Storage contract for the recent contacts, which are always read whole or replaced whole.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

/**
 * Recent contacts of one member, kept on the device.
 */
interface ContactsPrefsManager {
    fun getContacts(): List<Contact>
    fun saveContacts(contacts: List<Contact>)
}
