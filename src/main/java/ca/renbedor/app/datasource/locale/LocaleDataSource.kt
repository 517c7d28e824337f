/*
 * Wraps Locale.getDefault() so callers get only its language part, never the region.
 */
package ca.renbedor.app.datasource.locale

/**
 * Reads the device's language code (for example "en" or "fr") each time it is asked.
 */
class LocaleDataSource {
    fun currentLocale(): String = java.util.Locale.getDefault().language
}
