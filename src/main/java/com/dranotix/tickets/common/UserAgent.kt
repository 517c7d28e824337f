/*
 * Writes a User-Agent into the caller's header map, replacing any existing one. The value has the
 * form "package/versionName sdkName/sdkVersion (Android release)".
 */
package com.dranotix.tickets.common

import android.content.Context
import android.os.Build
import com.dranotix.tickets.util.CommonUtils

/**
 * Adds the User-Agent header of the tickets SDK: app package and version, SDK version and
 * Android release.
 */
fun appendUserAgent(headers: MutableMap<String, String>, context: Context) {
    // If the package lookup fails, the version is left empty and the header reads "package/ " with
    // nothing after the slash, rather than throwing.
    val packageInfo = runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()
    headers["User-Agent"] = "${context.packageName}/${packageInfo?.versionName.orEmpty()} " +
        "PresenceSDK/${CommonUtils.getPsdkVersionString()} (Android ${Build.VERSION.RELEASE})"
}

/**
 * Receiver form of [appendUserAgent].
 */
@JvmName("appendUserAgentTo")
fun MutableMap<String, String>.appendUserAgent(context: Context) = appendUserAgent(this, context)
