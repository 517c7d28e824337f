/*
 * Shortens follower counts for display: counts from one million use the million abbreviation,
 * counts from ten thousand use the thousand abbreviation, and smaller counts are formatted whole.
 */
package ca.renbedor.app.extensions

import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N
import kotlin.math.roundToInt

private const val MILLION = 1000000.0
private const val TEN_THOUSAND = 10000.0
private const val THOUSAND = 1000.0

fun Int.profileFollowingFormat(i18N: I18N): String {
    val formattedInt = this.toDouble()
    if (formattedInt >= MILLION) {
        return this.withOrWithoutDecimals(
            MILLION,
            i18N.get(KWordTranslation.NUMBER_ABBREVIATION_MILLION)
        )
    } else if (formattedInt >= TEN_THOUSAND) {
        return this.withOrWithoutDecimals(
            THOUSAND,
            i18N.get(KWordTranslation.NUMBER_ABBREVIATION_THOUSAND)
        )
    }

    return NumberFormatter(0).formatNumberDecimal(formattedInt)
}

/**
 * Rounds to a whole number only when the quotient exceeds 100, and otherwise keeps one decimal.
 * For example, 12,345 gives 12.345 with one decimal, 250,000 gives 250, and a quotient of exactly
 * 100 still takes the one-decimal path.
 */
private fun Int.withOrWithoutDecimals(divider: Double, abbreviation: String): String {
    val formattedInt = this / divider
    val formattedIntSuffix = formattedInt / 100f
    return if (formattedIntSuffix > 1f) {
        "${formattedInt.roundToInt()}${abbreviation}"
    } else {
        "${NumberFormatter(1).formatNumberDecimal(formattedInt)}$abbreviation"
    }
}
