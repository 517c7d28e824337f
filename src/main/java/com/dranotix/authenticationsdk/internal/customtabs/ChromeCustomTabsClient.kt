/*
 * Opens a login URL in a browser's custom tab and sorts the installed browsers by whether they can
 * host one. showLogin takes a browser package name, such as one of those that
 * installedWebBrowserAppTypes returns.
 */
package com.dranotix.authenticationsdk.internal.customtabs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/** Opens the login page in a browser's custom tab (the custom tabs intent protocol). */
class ChromeCustomTabsClient {

    fun showLogin(activity: Activity, url: String, browserPackageName: String) {
        // The session extra is added even though its binder is null, because under the custom tabs
        // protocol the extra's presence is what marks the intent as a custom tab request.
        // setPackage sends the link to the chosen browser, not to the default one.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .setPackage(browserPackageName)
            .putExtras(Bundle().apply { putBinder(EXTRA_SESSION, null) })
        activity.startActivity(intent)
    }

    companion object {
        private const val EXTRA_SESSION = "android.support.customtabs.extra.SESSION"
        private const val ACTION_CUSTOM_TABS_SERVICE = "android.support.customtabs.action.CustomTabsService"

        /** The browsers that open web links, and of those the ones offering custom tabs. */
        fun installedWebBrowserAppTypes(context: Context): WebBrowserAppTypes {
            val packageManager = context.packageManager
            val browsers = packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse("https://")), 0)
            if (browsers.isEmpty()) return WebBrowserAppTypes.NoWebBrowserAppsAvailable
            val customTabs = browsers.filter {
                // A browser counts as custom-tab capable only when its package also resolves a
                // service for the custom tabs action. The result keeps those browsers' ResolveInfo
                // entries, not bare package names.
                packageManager.resolveService(Intent(ACTION_CUSTOM_TABS_SERVICE).setPackage(it.activityInfo.packageName), 0) != null
            }
            return if (customTabs.isEmpty()) WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable
            else WebBrowserAppTypes.CustomTabCompatibleAppsAvailable(customTabs)
        }
    }
}
