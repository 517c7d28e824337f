/*
 * While started, watches the media store's image collection and shows a warning toast when a
 * changed image is named like a screenshot. Start and stop register and unregister the same
 * observer object, so calls should come in pairs.
 */
package com.dranotix.tickets.util

import android.app.Activity
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.widget.Toast
import com.dranotix.tickets.R
import com.dranotix.tickets.permissions.ReadExternalPermissioner

/**
 * While listening, tells the member that a screenshot of a barcode won't get them in: a new
 * picture whose name says it is a screenshot shows the warning.
 */
class ScreenshotObserver(
    private val activity: Activity,
    private val permissioner: ReadExternalPermissioner
) {
    /**
     * A handler on the main looper makes onChange run on the main thread, where the toast is
     * shown.
     */
    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            if (uri != null && isScreenshot(uri)) {
                Toast.makeText(activity, R.string.tickets_screenshot_warning, Toast.LENGTH_LONG).show()
            }
        }
    }

    fun startListeningForScreenshots() {
        if (!permissioner.isGranted) return
        // true makes changes to individual image URIs under the collection arrive too, not only
        // changes to the collection URI itself.
        activity.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
    }

    fun stopListeningForScreenshots() {
        activity.contentResolver.unregisterContentObserver(observer)
    }

    private fun isScreenshot(uri: Uri): Boolean {
        val projection = arrayOf(MediaStore.Images.Media.DISPLAY_NAME)
        // Only the display name is queried. A failed query, an empty cursor or a null name counts
        // as not a screenshot. For example, "Screenshot_1.png" matches and "IMG_1.jpg" doesn't.
        return activity.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            cursor.moveToFirst() && cursor.getString(0)?.contains("screenshot", ignoreCase = true) == true
        } ?: false
    }
}
