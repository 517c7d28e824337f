/*
 * Formats signed score values and tee labels. An Int of zero shows as "E", and positives gain a
 * plus sign.
 */
@file:JvmName("ScoreSummaryUseCaseHelperKt")

package ca.renbedor.app.usecase.score.summary.scoresummary

import ca.renbedor.app.localization.KWordTranslation

import com.dralanor.trikot.kword.I18N

@Suppress("MagicNumber")
fun Int.toDifferential(): String {
    return if (this == 0) "E" else if (this > 0) "+${this}" else this.toString()
}

@Suppress("MagicNumber")
fun Double.toDifferential(): String {
    // Unlike the Int version, zero prints as "0.0" rather than "E".
    return if (this > 0) "+$this" else this.toString()
}

fun buildTeeInfo(i18N: I18N, teeName: String?, yardage: Int?): String {
    return if (teeName != null && yardage != null) {
        "$teeName (${yardage} ${i18N.get(KWordTranslation.GENERIC_YARDS)})"
    } else {
        "-"
    }
}
