/*
 * Formats a locale as the lowercase, hyphenated language tag the login page URL takes.
 */
package com.dranotix.authenticationsdk.internal.terms

import android.content.Context

object LocaleHelper {

    /** The login page's language: the one the app set, else the device's (e.g. "en-us"). */
    fun getLocaleForWeb(context: Context, localeString: String): String {
        // An app locale such as "en_US" becomes "en-us".
        if (localeString.isNotBlank()) return localeString.replace('_', '-').lowercase()
        val locale = context.resources.configuration.locales[0]
        // An empty country is dropped, so a language-only locale gives just the language, e.g.
        // "fr".
        return listOf(locale.language, locale.country).filter { it.isNotEmpty() }.joinToString("-").lowercase()
    }
}
