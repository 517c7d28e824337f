/*
 * Reads the first locale of the context's configuration and compares its country exactly with "AU"
 * and "NZ". A missing context, configuration or locale gives false.
 */
package com.dranotix.tickets.util

import android.content.Context

/**
 * Whether the app runs in Australia or New Zealand (the country of the app's locale); false
 * without a context.
 */
fun Context?.isAustraliaOrNewZeland(): Boolean {
    val country = this?.resources?.configuration?.locales?.get(0)?.country ?: return false
    return country == "AU" || country == "NZ"
}
