/*
 * Hands URLs to the system to open in another app.
 */
package ca.renbedor.app.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens web pages outside the app.
 */
object WebHelper {
    /**
     * Opens [url] in the browser (or in the app that handles its address).
     */
    fun navigateTo(context: Context, url: String) {
        // Throws ActivityNotFoundException when no installed app can handle the address.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
