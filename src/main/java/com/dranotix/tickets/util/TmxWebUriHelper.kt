/*
 * Builds or starts view intents for URLs, either for the SDK's web view screen or for any app that
 * handles the URL.
 */
package com.dranotix.tickets.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens web pages: in the SDK's web view, or in the device's browser.
 */
object TmxWebUriHelper {

    /** The SDK's web view on [url]; to be started by the caller. */
    @JvmStatic
    fun openWebUriWebView(context: Context, url: String): Intent =
        Intent(context, SimpleWebView::class.java)
            .putExtra(SimpleWebView.PARAM_URL, url)
            .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }

    /** Opens [url] in the device's browser; nothing happens when no app can open it. */
    @JvmStatic
    fun openWebUriExternal(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Starting an activity from a context that isn't an activity needs the new-task flag.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Any exception from starting is swallowed, not only a missing browser.
        runCatching { context.startActivity(intent) }
    }
}
