/*
 * Gives the locale both as a direct value and as a Publisher for observing it.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.Locale
import org.reactivestreams.Publisher

interface LocaleRepository {
    fun locale() : Locale
    fun currentLocale() : Publisher<Locale>
}
