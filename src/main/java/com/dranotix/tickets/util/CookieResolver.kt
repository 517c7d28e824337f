/*
 * Writes and reads cookies through the platform CookieManager. The manager is taken from the
 * supplier on each call, so a test can pass in its own.
 */
package com.dranotix.tickets.util

import android.webkit.CookieManager

/**
 * Puts the single sign-on cookie of the account pages into the web views' cookie store.
 */
class CookieResolver(private val cookieManager: () -> CookieManager = { CookieManager.getInstance() }) {

    // Stores "name=value" for url, accepting cookies first. flush then writes the store to
    // persistent storage right away.
    fun setCookie(url: String, name: String, value: String) {
        cookieManager().apply {
            setAcceptCookie(true)
            setCookie(url, "$name=$value")
            flush()
        }
    }

    /** The value of cookie [name] for [url], or null. */
    fun getCookie(url: String, name: String): String? =
        cookieManager().getCookie(url)
            ?.split(";")
            ?.map { it.trim() }
            ?.firstOrNull { it.startsWith("$name=") }
            ?.substringAfter('=')
}
