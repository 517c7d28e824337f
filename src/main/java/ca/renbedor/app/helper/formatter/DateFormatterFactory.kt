/*
 * Builds DateFormatter instances, using America/New_York unless a zone id or an explicit null is
 * passed.
 */
package ca.renbedor.app.helper.formatter

class DateFormatterFactory {
    fun createDateFormatter(format: String, localeIdentifier: String?, timezoneIdentifier: String? = "America/New_York") =
        DateFormatter(format, localeIdentifier, timezoneIdentifier)
}
