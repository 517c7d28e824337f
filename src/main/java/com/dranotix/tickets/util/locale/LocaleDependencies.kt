/*
 * Gives the locale the SDK's web pages are requested in, created once per LocaleDependencies for
 * its context.
 */
package com.dranotix.tickets.util.locale

import android.content.Context
import java.util.Locale

/**
 * The locale helpers of the SDK's web pages, for one context.
 */
class LocaleDependencies(context: Context) {
    val getLocale: GetLocale = GetLocale(context)
}

/**
 * The locale the SDK's web pages are asked in.
 */
class GetLocale(private val context: Context) {

    /** The app's locale; US English when it names no language. */
    fun determineValidLocale(): Locale {
        val locale = context.resources.configuration.locales.get(0)
        // An empty language, as in Locale.ROOT, also falls back to Locale.US.
        return if (locale == null || locale.language.isEmpty()) Locale.US else locale
    }
}
