/*
 * Delegates every locale read to LocaleRepository, offering the same current locale as a stream, a
 * promise or a synchronous value.
 */
package ca.renbedor.app.usecase.locale

import ca.renbedor.app.model.Locale
import ca.renbedor.app.repository.LocaleRepository
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

class LocaleUseCaseImpl(private val localeRepository: LocaleRepository) : LocaleUseCase {

    override fun currentLocale(): Publisher<Locale> {
        return localeRepository.currentLocale()
    }

    override fun locale(): Promise<Locale> {
        return Promise.from(localeRepository.currentLocale())
    }

    /**
     * Uses the repository's direct locale() call rather than its currentLocale stream.
     */
    override fun currentLocaleDirect(): Locale {
        return localeRepository.locale()
    }
}
