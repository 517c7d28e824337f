/*
 * Hosts the page in Compose through AndroidView. The WebView is built and loaded only in the
 * factory, so a later change of url does not reload it.
 */
package com.dranotix.authenticationsdk.internal.ui.components

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The login page in a web view. The redirect to the app's own scheme goes back to [activity] as a
 * VIEW intent (its onNewIntent). [forceNewSession] drops the cookies of an earlier login first.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun ComposeWebView(activity: Activity, url: String, forceNewSession: Boolean) {
    AndroidView(factory = { context ->
        if (forceNewSession) CookieManager.getInstance().removeAllCookies(null)
        WebView(context).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // http and https links stay in the WebView. Any other scheme, such as the
                    // app's redirect, is handed to the activity.
                    if (request.url.scheme == "http" || request.url.scheme == "https") return false
                    // CLEAR_TOP with SINGLE_TOP delivers the intent to the running instance of
                    // this activity instead of stacking a new one.
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, request.url, activity, activity.javaClass)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
                    return true
                }
            }
            loadUrl(url)
        }
    })
}
