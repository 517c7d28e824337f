/*
 * Keeps one id per install in private preferences, and checks the language of the default locale.
 */
package com.dranotix.tickets.util

import android.content.Context
import java.util.Locale
import java.util.UUID

/**
 * The device id the tickets API is told about, and locale checks.
 */
object DeviceIdUtils {

    /** A random id made once an install and kept in the app's preferences. */
    @JvmStatic
    fun getUniqueUserId(context: Context): String {
        val preferences = context.applicationContext.getSharedPreferences("tmx_device", Context.MODE_PRIVATE)
        // The first call stores a random UUID; later calls read the same value back.
        return preferences.getString("device_id", null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString("device_id", it).apply() }
    }

    /**
     * Compares the language only, so fr_FR and fr_CA both count as French.
     */
    @JvmStatic
    fun isFrench(): Boolean = Locale.getDefault().language == Locale.FRENCH.language
}
