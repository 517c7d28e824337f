/*
 * Maps the data source's current locale code to Locale. "fr" gives FR, and "en" or any other code
 * gives EN.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.datasource.locale.LocaleDataSource
import ca.renbedor.app.model.Locale
import ca.renbedor.app.repository.LocaleRepository

import com.dralanor.trikot.streams.reactive.just

import org.reactivestreams.Publisher

class LocaleRepositoryImpl(private val dataSource: LocaleDataSource): LocaleRepository {
    override fun locale(): Locale {
        return when (dataSource.currentLocale()) {
            "en" -> Locale.EN
            "fr" -> Locale.FR
            else -> Locale.EN
        }
    }

    /**
     * The code is read at call time and wrapped in a single-value publisher, so later locale
     * changes are not emitted to its subscribers.
     */
    override fun currentLocale(): Publisher<Locale> {
        return when (dataSource.currentLocale()) {
            "en" -> just(Locale.EN)
            "fr" -> just(Locale.FR)
            else -> just(Locale.EN)
        }
    }

}
