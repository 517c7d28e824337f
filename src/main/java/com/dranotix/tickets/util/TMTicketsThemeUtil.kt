/*
 * Picks black or white text by the branding colour's relative luminance.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/**
 * The text colour that stays readable on the branding colour: white on dark, black on light.
 */
object TMTicketsThemeUtil {

    class Theme(@ColorInt val color: Int)

    @JvmStatic
    fun getTheme(context: Context?): Theme {
        val branding = TMTicketsBrandingColor.getBrandingColor(context)
        /**
         * Above 0.5 counts as light. White (1.0) gets black text; pure blue (about 0.07) gets
         * white text.
         */
        return Theme(if (ColorUtils.calculateLuminance(branding) > 0.5) Color.BLACK else Color.WHITE)
    }
}
