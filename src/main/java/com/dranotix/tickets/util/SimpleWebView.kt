/*
 * Shows one URL in a WebView with a toolbar, a progress bar and a JavaScript bridge named
 * "Android". onCreate reads the URL and title from intent extras keyed by the companion constants,
 * sets up the toolbar and loads the page through helper extensions. It then starts two coroutines
 * in lifecycleScope: one runs onWebViewCreated and one collects MoreTicketActionsFlow state and
 * applies it to this activity. Both are cancelled when the activity is destroyed.
 */
package com.dranotix.tickets.util

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SimpleWebView : AppCompatActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateSimpleWebView()

        webView = getUIComponents().webView
        webView.setupHistoryNavigation(TAG)
        val url = intent.getStringExtra(PARAM_URL)
        val title = intent.getStringExtra(PARAM_TITLE)
        val toolbar: Toolbar = getUIComponents().toolbar
        val backIcon = getUIComponents().backIcon
        val textButtonColor = getUIComponents().textButtonColor

        // The `!!` makes PARAM_URL a required extra: starting this activity without it throws
        // here, while a missing title is passed on as null.
        setupToolbar(toolbar, webView, backIcon, textButtonColor, title, url!!)

        webView.loadPage(url, getProgressWebViewClient(getUIComponents().progressBar))

        webView.addJavascriptInterface(MoreTicketActionsJSInterface(this), "Android")

        lifecycleScope.launch {
            onWebViewCreated()
        }

        /**
         * A coroutine builder, launch functions to start a new coroutine with no result
         * lifecycleScope is a predefined scope for their life-cycle
         */
        subscribe()

    }


    private fun subscribe() {
        lifecycleScope.launch {
            // Forwards every new more-ticket-actions state to this screen
            MoreTicketActionsFlow.moreTicketActionsState.collectLatest { moreActionState ->
                when (moreActionState) {
                    is MoreTicketActionsFlow.MoreTicketActionsOutputParams -> {
                        // Because of collectLatest, handling of an older state is cancelled once a
                        // newer one arrives.
                        moreActionState.applyTo(this@SimpleWebView)
                    }
                    // The initial state carries nothing to apply, so it is ignored.
                    MoreTicketActionsFlow.Initial -> {
                    }
                }
            }
        }
    }

    /**
     * Menu handling is delegated to the shared optionsItemSelected helper.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return optionsItemSelected(item)
    }

    /**
     * The PARAM constants are the intent extra keys callers use to start this screen; TAG is
     * handed to the history navigation setup.
     */
    companion object {
        const val PARAM_URL = "simple_webView_URL"
        const val PARAM_TOKEN = "simple_webView_TOKEN"
        const val PARAM_TITLE = "simple_webView_TITLE"
        private const val TAG = "SimpleWebView"
    }


}
