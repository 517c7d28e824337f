/*
 * Formats and parses timestamps in one fixed second-precision pattern with the US tag and
 * America/New_York time zone.
 */
package ca.renbedor.app.helper.formatter

import com.dralanor.trikot.foundation.date.Date
import java.text.ParseException

/**
 * A single formatter at file level is shared by every call.
 */
private val dateFormatter = DateFormatter("yyyy-MM-dd'T'HH:mm:ss", "US", "America/New_York")

object DateHelper {
    fun formatRenbeDorDate(date: Date) = dateFormatter.formatDate(date)

    @Throws(ParseException::class)
    fun parseRenbeDorDate(date: String): Date? = dateFormatter.parseDate(date)
}
