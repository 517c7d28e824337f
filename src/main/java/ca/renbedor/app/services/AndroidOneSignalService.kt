/*
 * Forwards account changes to OneSignal: the external user id is set or removed, and tags are sent
 * or deleted by key.
 */
package ca.renbedor.app.services

import android.content.Context
import ca.renbedor.app.service.OneSignalService
import com.onesignal.OneSignal
import org.json.JSONObject

/**
 * Passes the member id and tags on to the push provider; a null id signs the device out of it.
 */
class AndroidOneSignalService(private val context: Context) : OneSignalService {
    override fun externalUserIdChanged(externalUserId: String?) {
        if (externalUserId != null) {
            OneSignal.setExternalUserId(externalUserId)
        } else {
            OneSignal.removeExternalUserId()
        }
    }

    override fun sendTags(tags: Map<String, String>) {
        // Each map entry becomes one key and value of the JSON object sent as tags.
        OneSignal.sendTags(JSONObject(tags))
    }

    override fun deleteTags(tags: List<String>) {
        OneSignal.deleteTags(tags)
    }
}
