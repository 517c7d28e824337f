/*
 * Formats a duration in its largest fitting unit: minutes under one hour, hours under one day,
 * days under two weeks, weeks beyond.
 */
package ca.renbedor.app.extensions

import ca.renbedor.app.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N
import com.soywiz.klock.TimeSpan

fun TimeSpan.`beautiful`(i18N: I18N): String {
    return when {
        this.hours < 1 -> {
            this.minutes.timeSpanWithUnit(KWordTranslation.TIME_SPAN_MINUTES, i18N)
        }
        this.days < 1 -> {
            this.hours.timeSpanWithUnit(KWordTranslation.TIME_SPAN_HOURS, i18N)
        }
        this.weeks < 2 -> {
            this.days.timeSpanWithUnit(KWordTranslation.TIME_SPAN_DAYS, i18N)
        }
        else -> {
            this.weeks.timeSpanWithUnit(KWordTranslation.TIME_SPAN_WEEKS, i18N)
        }
    }

}

/**
 * Truncates the total with toInt, so 90 minutes reads as 1 hour and 20 days as 2 weeks. It passes
 * that number as the count and as the value replacement.
 */
private fun Double.timeSpanWithUnit(translationKey: KWordTranslation, i18N: I18N): String {
    return this.toInt().let { numericalValue ->
        i18N.t(
            translationKey,
            numericalValue,
            "value" to numericalValue.toString()
        )
    }
}
