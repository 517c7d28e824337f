package contacts.core.util

import contacts.core.Contacts
import contacts.core.entities.NewSimContact
import contacts.core.entities.SimContact
import contacts.core.sim.SimContactsInsert

/**
 * When importing a new [NewSimContact] to the SIM card/database, you may want to verify that the data was inserted correctly.
 *
 * The only way to obtain the appropriate [SimContact] imported is by doing a query, which will return all (or a filtered number) of SIM contacts.
 * We filter for both name and number, and always take the last instance found from the result set.
 *
 * Will return null if the insert was not successful or if could not find the corresponding [SimContact].
 *
 * @param contacts used to get the [SimContact].
 * @param simContact the contact we are trying to match. Will use a combination of the name and phone number to find the correct [SimContact] entity imported.
 * @param cancel see documentation in `Contacts.sim().query()`
 *
 * @return the last [SimContact] with the same name and phone number.
 */
@JvmOverloads
fun SimContactsInsert.Result.simContact(contacts: Contacts, simContact: NewSimContact, cancel: () -> Boolean = { false }): SimContact? {

    if (!isSuccessful(simContact)) {
        return null
    }

    // Every SIM contact is read, because an insert result carries no identifier for the new row.
    val simContacts = contacts.sim().query().find(cancel)

    return simContacts.findLast {
        // Kotlin == makes a null name or number match only another null.
        it.name == simContact.name && it.number == simContact.number
    }
}

/**
 * Gets all the imported SIM contacts and returns them as a [SimContact] list.
 *
 * @param contacts used to get the SIM contacts
 * @param cancel see documentation in `Contacts.sim().query()`
 *
 * @return list of the imported SIM contacts
 */
@JvmOverloads
fun SimContactsInsert.Result.simContacts(contacts: Contacts, cancel: () -> Boolean = { false }): List<SimContact> {
    // A single query serves all inserted contacts.
    val simContacts = contacts.sim().query().find(cancel)

    // Contacts with no match are dropped, so the list can be shorter than newSimContacts. Equal
    // inserted entries all map to the same SimContact.
    return newSimContacts.mapNotNull { contact ->
        simContacts.findLast {
            contact.name == it.name && contact.number == it.number
        }
    }
}
