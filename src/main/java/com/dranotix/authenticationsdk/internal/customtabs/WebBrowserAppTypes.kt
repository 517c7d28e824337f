package com.dranotix.authenticationsdk.internal.customtabs

import android.content.pm.ResolveInfo

/** The web browsers installed, as far as the login page can open in them. */
sealed class WebBrowserAppTypes {
    object NoWebBrowserAppsAvailable : WebBrowserAppTypes()
    object NoCustomTabCompatibleAppsAvailable : WebBrowserAppTypes()
    data class CustomTabCompatibleAppsAvailable(val packageNames: List<ResolveInfo>) : WebBrowserAppTypes()
}
