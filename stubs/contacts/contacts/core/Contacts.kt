// Stand-in for contacts-android's Contacts entry point: the SIM card contacts only (the part this app's sources use).
package contacts.core

import android.content.Context
import contacts.core.sim.SimContacts

class Contacts(context: Context) {
    val applicationContext: Context = context.applicationContext ?: context

    fun sim(): SimContacts = SimContacts(applicationContext.contentResolver)
}
