/*
 * Persists the recent contacts as one JSON string per member in a private preferences file, always
 * reading and writing the whole list at once.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact

import android.content.Context
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Keeps the recent contacts as JSON in shared preferences, under a key of the member
 * ([mailOrPhone]), so that members signing in on one device don't see each other's contacts.
 */
class ContactsPrefsManagerImpl(
    context: Context,
    private val mailOrPhone: String
) : ContactsPrefsManager {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    override fun getContacts(): List<Contact> {
        val json = prefs.getString(key(), null) ?: return emptyList()
        // The TypeToken keeps the element type that erasure would lose, and a JSON null gives
        // null, which becomes an empty list.
        return gson.fromJson<List<Contact>>(json, object : TypeToken<List<Contact>>() {}.type).orEmpty()
    }

    override fun saveContacts(contacts: List<Contact>) {
        // apply updates the in-memory preferences at once, so the next read sees the list, while
        // the disk write happens in the background.
        prefs.edit().putString(key(), gson.toJson(contacts)).apply()
    }

    /**
     * The value is lowercased, so the same address in different case shares one key.
     */
    private fun key() = KEY_PREFIX + mailOrPhone.lowercase()

    private companion object {
        const val PREFS_NAME = "tickets_assign_contacts"
        const val KEY_PREFIX = "recent_contacts_"
    }
}
