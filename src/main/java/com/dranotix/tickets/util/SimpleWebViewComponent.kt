/*
 * Bundles the WebView, toolbar, back icon, button text color and progress bar of a web screen as
 * one value.
 */
package com.dranotix.tickets.util

import android.graphics.drawable.Drawable
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar

internal data class SimpleWebViewComponent(
    val webView: WebView,
    val toolbar: Toolbar,
    val backIcon: Drawable,
    val textButtonColor: Int,
    val progressBar: ProgressBar
)
