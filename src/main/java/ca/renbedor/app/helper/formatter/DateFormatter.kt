/*
 * Wraps one SimpleDateFormat built from a pattern, an optional language tag and an optional time
 * zone id. It converts between the app's Date and strings through the Java date and epoch
 * milliseconds.
 */
package ca.renbedor.app.helper.formatter

import ca.renbedor.app.extensions.toJavaDate
import com.dralanor.trikot.foundation.date.Date
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class DateFormatter(
    format: String,
    localeIdentifier: String?,
    timezoneIdentifier: String?
) {
    /**
     * A null locale tag falls back to the device's default locale, and a null zone id leaves the
     * format's default zone in place.
     */
    private val dateFormat: DateFormat = SimpleDateFormat(
        format,
        localeIdentifier?.let { Locale.forLanguageTag(it) } ?: Locale.getDefault()
    )
        .applyTimezone(timezoneIdentifier?.let { TimeZone.getTimeZone(it) })

    fun formatDate(date: Date): String = dateFormat.format(date.toJavaDate())

    @Throws(ParseException::class)
    fun parseDate(date: String): Date? = dateFormat.parse(date)?.run {
        Date.DateFactory.fromEpochMillis(time)
    }

    private fun DateFormat.applyTimezone(timezone: TimeZone?) = apply { timezone?.let { this.timeZone = it } }
}
