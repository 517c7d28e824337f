/*
 * Stores the host app's colours as ARGB ints in one private preferences file and reads them back
 * with fallbacks. Header and ticket colours fall back to the branding colour, and the branding
 * colour falls back to a resource colour. Fallbacks are applied on read, so a later branding
 * colour also changes any header or ticket colour that was never set. The hex form drops the
 * alpha: 0xFF1A2B3C gives "#1A2B3C".
 */
package com.dranotix.tickets.util

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.dranotix.tickets.R

/**
 * Colours the host app gives the tickets screens: the branding colour (tabs, buttons), the header
 * colour and the ticket colour. Kept in the app's preferences.
 */
object TMTicketsBrandingColor {

    private const val PREFERENCES = "tmx_branding"

    private fun preferences(context: Context) =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    @JvmStatic
    fun setBrandingColor(context: Context, @ColorInt color: Int) {
        // The colour int is stored exactly as given.
        preferences(context).edit().putInt("branding", color).apply()
    }

    @JvmStatic
    fun setHeaderColor(context: Context, @ColorRes colorRes: Int) {
        // The resource is resolved now, with this context's theme, and the resulting ARGB value is
        // stored.
        preferences(context).edit().putInt("header", ContextCompat.getColor(context, colorRes)).apply()
    }

    @JvmStatic
    fun setTicketColor(context: Context, @ColorRes colorRes: Int) {
        preferences(context).edit().putInt("ticket", ContextCompat.getColor(context, colorRes)).apply()
    }

    /** The branding colour; the vendor blue when none is set. */
    @JvmStatic
    @ColorInt
    fun getBrandingColor(context: Context?): Int {
        // Without a context the colour is 0.
        context ?: return 0
        return preferences(context).getInt("branding", ContextCompat.getColor(context, R.color.tickets_tm_brand_blue))
    }

    /** The branding colour as the API takes it, "#RRGGBB". */
    @JvmStatic
    fun getHexBrandingColor(context: Context?): String =
        String.format("#%06X", 0xFFFFFF and getBrandingColor(context))

    /** Same as [getBrandingColor]: the vendor blue stands in for a missing branding colour. */
    @JvmStatic
    @ColorInt
    fun getBrandingOrTMColor(context: Context): Int = getBrandingColor(context)

    /** The header colour; the branding colour when none is set. */
    @JvmStatic
    @ColorInt
    fun getHeaderColor(context: Context): Int = preferences(context).getInt("header", getBrandingColor(context))

    /**
     * The ticket colour, or the branding colour when none is set.
     */
    @JvmStatic
    @ColorInt
    fun getTicketColor(context: Context): Int = preferences(context).getInt("ticket", getBrandingColor(context))
}
