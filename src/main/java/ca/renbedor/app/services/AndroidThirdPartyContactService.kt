/*
 * Keeps one behaviour subject per contact source and fills it with entries read from the device
 * address book through the content resolver. connect sets Connecting and then either loads at
 * once, when the contacts permission is held, or asks for the permission with a one-shot result
 * launcher. That ends in Data, a DeniedPermission error, or a generic error. refresh reloads only
 * a source that already holds Data, and data hands the subject to observers. Every type reads the
 * same address book; the type only selects which subject receives the result.
 */
package ca.renbedor.app.services

import android.Manifest
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.provider.ContactsContract
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import ca.renbedor.app.service.ThirdPartyContact
import ca.renbedor.app.service.ThirdPartyContactService
import ca.renbedor.app.service.ThirdPartyContactType
import ca.renbedor.app.service.ThirdPartyError
import ca.renbedor.app.service.ThirdPartyResult
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.ConcretePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.asConcretePublisher
import java.util.UUID

/**
 * Reads the device's address book through the latest started activity, which the application
 * hands in. Each source keeps its last result, NotConnected until it is first connected.
 */
class AndroidThirdPartyContactService : ThirdPartyContactService {
    /**
     * connect and refresh read this field at their start and do nothing while it is null, leaving
     * the source's result as it was.
     */
    var activity: AppCompatActivity? = null

    /**
     * Subjects are created lazily by subject, one per type, and are never removed, so observers
     * obtained from data keep receiving later results.
     */
    private val results = mutableMapOf<ThirdPartyContactType, BehaviorSubject<ThirdPartyResult>>()

    override fun connect(type: ThirdPartyContactType) {
        val activity = activity ?: return
        val subject = subject(type)
        // Connecting is set even when a permission prompt follows, so observers see it until the
        // answer arrives.
        subject.value = ThirdPartyResult.Connecting
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            load(activity.contentResolver, subject)
            return
        }
        // Registration runs on the UI thread, a random key keeps each connect's launcher separate,
        // and the launcher unregisters itself after its single answer.
        activity.runOnUiThread {
            var launcher: ActivityResultLauncher<String>? = null
            launcher = activity.activityResultRegistry.register(
                "contacts_${UUID.randomUUID()}",
                ActivityResultContracts.RequestPermission()
            ) { granted ->
                launcher?.unregister()
                if (granted) {
                    load(activity.contentResolver, subject)
                } else {
                    // A refused permission leaves the source in this error until connect is called
                    // again.
                    subject.value = ThirdPartyResult.Error(ThirdPartyError.DeniedPermission)
                }
            }
            launcher.launch(Manifest.permission.READ_CONTACTS)
        }
    }

    /**
     * Reads the contacts again only when the source is connected already.
     */
    override fun refresh(type: ThirdPartyContactType) {
        val activity = activity ?: return
        val subject = subject(type)
        // A source in NotConnected, Connecting or Error is not reloaded, and neither is one whose
        // permission was revoked meanwhile, which keeps its old Data.
        if (subject.value is ThirdPartyResult.Data &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
        ) {
            load(activity.contentResolver, subject)
        }
    }

    /**
     * Calling this before connect creates the subject, so the observer first receives
     * NotConnected.
     */
    override fun data(type: ThirdPartyContactType): ConcretePublisher<ThirdPartyResult> =
        subject(type).asConcretePublisher()

    private fun subject(type: ThirdPartyContactType): BehaviorSubject<ThirdPartyResult> =
        results.getOrPut(type) { Publishers.behaviorSubject(ThirdPartyResult.NotConnected) }

    private fun load(contentResolver: ContentResolver, subject: BehaviorSubject<ThirdPartyResult>) {
        // Any failure while querying or reading becomes a Generic error carrying the exception, so
        // it does not propagate to the caller.
        subject.value = try {
            ThirdPartyResult.Data(readContacts(contentResolver))
        } catch (error: Exception) {
            ThirdPartyResult.Error(ThirdPartyError.Generic(error))
        }
    }

    /**
     * One contact per address book entry, with its names, emails and phone numbers.
     */
    private fun readContacts(contentResolver: ContentResolver): List<ThirdPartyContact> {
        // Collects one contact across its several data rows, because the address book stores each
        // name, email and phone as a separate row.
        class Entry(
            var firstName: String? = null,
            var lastName: String? = null,
            var photo: String? = null,
            val emails: MutableList<String> = mutableListOf(),
            val phones: MutableList<String> = mutableListOf()
        )

        // Entries are keyed by contact id, and the linked map keeps contacts in the order their
        // first row arrives.
        val entries = linkedMapOf<Long, Entry>()
        // Only name, email and phone rows are selected, with their three MIME types bound to the
        // placeholders. The column indexes used below follow the projection: 0 is the contact id,
        // 1 the MIME type, 2 DATA1, 3 DATA2, 4 DATA3 and 5 the photo URI.
        contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(
                ContactsContract.Data.CONTACT_ID,
                ContactsContract.Data.MIMETYPE,
                ContactsContract.Data.DATA1,
                ContactsContract.Data.DATA2,
                ContactsContract.Data.DATA3,
                ContactsContract.Data.PHOTO_URI
            ),
            "${ContactsContract.Data.MIMETYPE} IN (?, ?, ?)",
            arrayOf(
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
            ),
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val entry = entries.getOrPut(cursor.getLong(0)) { Entry() }
                // The first non-null photo URI among the contact's rows is kept.
                entry.photo = entry.photo ?: cursor.getString(5)
                when (cursor.getString(1)) {
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
                        // In a structured name row, DATA2 is the given name and DATA3 the family
                        // name; a contact with two name rows keeps the last one read.
                        entry.firstName = cursor.getString(3)
                        entry.lastName = cursor.getString(4)
                    }
                    // In email and phone rows, DATA1 is the address or the number; null values are
                    // skipped and duplicates are kept.
                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE -> cursor.getString(2)?.let { entry.emails += it }
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> cursor.getString(2)?.let { entry.phones += it }
                }
            }
        }
        // A contact without a name row gets null names, one with only a name gets empty email and
        // phone lists, and location is always null.
        return entries.map { (id, entry) ->
            ThirdPartyContact(
                uniqueId = id.toString(),
                emails = entry.emails,
                phoneNumbers = entry.phones,
                firstName = entry.firstName,
                lastName = entry.lastName,
                profileImageUrl = entry.photo,
                location = null
            )
        }
    }
}
