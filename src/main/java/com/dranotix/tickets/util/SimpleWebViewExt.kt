/*
 * Extension functions for the SDK's simple web view screen and for web views in general.
 * getUIComponents looks its views up by id, so onCreateSimpleWebView must have set the layout
 * first. setupToolbar and optionsItemSelected handle the title and the up button. onWebViewCreated
 * sets the sign-on cookie. loadPage loads a URL through a client such as the one
 * getProgressWebViewClient returns.
 */
package com.dranotix.tickets.util

import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import android.graphics.drawable.Drawable
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants

internal fun SimpleWebView.onCreateSimpleWebView() {
    setContentView(R.layout.tickets_activity_simple_web_view)
}

/**
 * Looks the views up again on every call. The back icon is asserted non-null, and the button
 * colour is the contrast colour TMTicketsThemeUtil picks for the branding colour.
 */
internal fun SimpleWebView.getUIComponents(): SimpleWebViewComponent = SimpleWebViewComponent(
    webView = findViewById(R.id.tickets_simple_web_view),
    toolbar = findViewById(R.id.tickets_simple_web_view_toolbar),
    backIcon = ContextCompat.getDrawable(this, R.drawable.tickets_ic_arrow_back)!!,
    textButtonColor = TMTicketsThemeUtil.getTheme(this).color,
    progressBar = findViewById(R.id.tickets_simple_web_view_progress)
)

/** The page's title (or its address) over the header colour, with a back button. */
internal fun SimpleWebView.setupToolbar(
    toolbar: Toolbar,
    webView: WebView,
    backIcon: Drawable,
    textButtonColor: Int,
    title: String?,
    url: String
) {
    // The toolbar must become the support action bar before supportActionBar is used below.
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    toolbar.navigationIcon = backIcon
    toolbar.setBackgroundColor(TMTicketsBrandingColor.getHeaderColor(this))
    toolbar.setTitleTextColor(textButtonColor)
    // The title falls back to the page's current title, then to the URL.
    supportActionBar?.title = title ?: webView.title ?: url
}

/** Back goes back in the page's history first, then closes the screen. */
internal fun SimpleWebView.optionsItemSelected(item: MenuItem): Boolean {
    // Only the up button is handled; returning false leaves every other item to the caller.
    if (item.itemId != android.R.id.home) return false
    val webView = getUIComponents().webView
    if (webView.canGoBack()) webView.goBack() else finish()
    return true
}

/** Puts the single sign-on token the screen was opened with into the account pages' cookies. */
internal suspend fun SimpleWebView.onWebViewCreated() {
    // Without a token extra, no cookie is set.
    val token = intent.getStringExtra(SimpleWebView.PARAM_TOKEN) ?: return
    CookieResolver().setCookie(TmxGlobalConstants.HOST_AM_TICKETMASTER, SSO_COOKIE, token)
}

private const val SSO_COOKIE = "amsotc"

/** JavaScript on, and the back key going back in the page's history. */
fun WebView.setupHistoryNavigation(tag: String) {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    // Only the key-up of back is consumed, and only when there is history, so one press goes back
    // one page. At the first page the event passes on to the screen.
    setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && canGoBack()) {
            // Logs the history index being returned to; from index 3 it logs "back to 2".
            Log.d(tag, "back to ${copyBackForwardList().currentIndex - 1}")
            goBack()
            true
        } else false
    }
}

fun WebView.loadPage(url: String, client: WebViewClient) {
    // The client is set before loading, so callbacks for this first load reach it.
    webViewClient = client
    loadUrl(url)
}

/** Shows [progressBar] while a page loads. */
fun getProgressWebViewClient(progressBar: ProgressBar): WebViewClient = object : WebViewClient() {
    // The bar appears on every page start and disappears on every finish.
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        progressBar.visibility = View.GONE
    }
}
