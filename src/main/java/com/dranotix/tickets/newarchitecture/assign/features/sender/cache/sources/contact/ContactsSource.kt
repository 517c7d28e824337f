/*
 * Keeps a capped list of contacts, most recent first, on top of ContactsPrefsManager, and leaves
 * out the member's own e-mail or phone on both read and write.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact

import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

/**
 * Recent contacts, most recent first, at most [MAX_CONTACTS]; the member themselves
 * ([activeUserMailOrPhone]) is never one of them.
 */
class ContactsSource(
    private val activeUserMailOrPhone: String,
    private val prefs: ContactsPrefsManager
) {
    fun getRecentContacts(): List<Contact> =
        prefs.getContacts().filterNot { isEqualsTo(it.info, activeUserMailOrPhone) }

    /** A contact saved again (same e-mail or phone) moves to the top with its new names. */
    fun saveContact(contact: Contact) {
        if (isEqualsTo(contact.info, activeUserMailOrPhone)) return
        val others = prefs.getContacts().filterNot { isEqualsTo(it.info, contact.info) }
        // For example, with [B, C] stored, saving C again gives [C, B], and with 10 stored, a new
        // D is kept while the last one is dropped.
        prefs.saveContacts((listOf(contact) + others).take(MAX_CONTACTS))
    }

    private companion object {
        const val MAX_CONTACTS = 10
    }
}
