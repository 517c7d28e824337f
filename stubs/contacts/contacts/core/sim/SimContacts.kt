// Stand-in for contacts-android's SIM contacts API: queries and inserts through the SIM card's content provider (content://icc/adn).
package contacts.core.sim

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import contacts.core.entities.NewSimContact
import contacts.core.entities.SimContact

class SimContacts internal constructor(private val contentResolver: ContentResolver) {
    fun query(): SimContactsQuery = SimContactsQuery(contentResolver)

    fun insert(): SimContactsInsert = SimContactsInsert(contentResolver)

    internal companion object {
        val SIM_URI: Uri = Uri.parse("content://icc/adn")
    }
}

class SimContactsQuery internal constructor(private val contentResolver: ContentResolver) {
    /** Every SIM contact, in the card's order; stops early (with what it has) once [cancel] answers true. */
    @JvmOverloads
    fun find(cancel: () -> Boolean = { false }): List<SimContact> {
        val result = mutableListOf<SimContact>()
        val cursor = try {
            contentResolver.query(SimContacts.SIM_URI, null, null, null, null)
        } catch (e: Exception) {
            null
        } ?: return result
        cursor.use {
            val idIndex = it.getColumnIndex("_id")
            val nameIndex = it.getColumnIndex("name")
            val numberIndex = it.getColumnIndex("number")
            while (!cancel() && it.moveToNext()) {
                result += SimContact(
                    id = if (idIndex >= 0) it.getLong(idIndex) else -1L,
                    name = if (nameIndex >= 0) it.getString(nameIndex) else null,
                    number = if (numberIndex >= 0) it.getString(numberIndex) else null,
                )
            }
        }
        return result
    }
}

class SimContactsInsert internal constructor(private val contentResolver: ContentResolver) {
    private val simContacts = mutableListOf<NewSimContact>()

    fun simContacts(vararg contacts: NewSimContact): SimContactsInsert = apply { simContacts += contacts }

    /** Writes each contact to the card; the result tells which ones were written. */
    fun commit(): Result {
        val written = simContacts.associateWith { contact ->
            val values = ContentValues().apply {
                put("tag", contact.name)
                put("number", contact.number)
            }
            try {
                contentResolver.insert(SimContacts.SIM_URI, values) != null
            } catch (e: Exception) {
                false
            }
        }
        return Result(simContacts.toList(), written)
    }

    class Result internal constructor(
        val newSimContacts: List<NewSimContact>,
        private val written: Map<NewSimContact, Boolean>,
    ) {
        val isSuccessful: Boolean get() = written.values.all { it }

        fun isSuccessful(simContact: NewSimContact): Boolean = written[simContact] == true
    }
}
