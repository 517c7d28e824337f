/*
 * Returns the ordinal suffix for an integer. French uses "er" only for 1 and "e" otherwise, and
 * English chooses st, nd, rd or th.
 */
package ca.renbedor.app.helper.formatter

import ca.renbedor.app.model.Locale
import kotlin.math.floor

fun Int.suffix(locale: Locale): String {
    return if (locale == Locale.FR) {
        when (this) {
            1 -> "er"
            else -> "e"
        }
    } else {
        // Numbers ending in 11 to 19 always take "th"
        if (floor(this / 10.0).toInt() % 10 != 1) {
            when (this.mod(10)) {
                1 -> return "st"
                2 -> return "nd"
                3 -> return "rd"
            }
        }
        "th"
    }
}
