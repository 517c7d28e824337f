/*
 * Starts SimpleWebView on click through the given ActivityResultLauncher, so the web view's result
 * goes back to whoever registered the launcher.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.util.SimpleWebView

/**
 * Opens the member's invoices page of the account site in the SDK's web view.
 */
class InvoiceModuleBuildListener(
    private val launcher: ActivityResultLauncher<Intent>,
    private val moduleView: ModuleBase,
    private val url: String,
    private val eventSource: EventSource
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The context comes from the module card rather than the clicked view, and it also
        // supplies the localized title.
        val context = moduleView.context
        launcher.launch(
            Intent(context, SimpleWebView::class.java)
                .putExtra(SimpleWebView.PARAM_URL, url)
                .putExtra(SimpleWebView.PARAM_TITLE, context.getString(R.string.tickets_view_invoice))
                .putExtra(EXTRA_EVENT_SOURCE, eventSource.name)
        )
    }

    private companion object {
        /**
         * The event source travels as its enum name, a plain string the receiving screen can read.
         */
        const val EXTRA_EVENT_SOURCE = "event_source"
    }
}
