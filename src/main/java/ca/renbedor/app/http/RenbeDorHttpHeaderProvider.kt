/*
 * Adds an accept-language header taken from the current locale that LocaleRepository reports. The
 * locale's name is lowercased, so a locale named EN is sent as en. If the locale lookup fails, an
 * empty map is emitted and the request goes out without the header.
 */
package ca.renbedor.app.http

import ca.renbedor.app.repository.LocaleRepository
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

class RenbeDorHttpHeaderProvider(private val localeRepository: LocaleRepository) : HttpHeaderProvider {
    override fun headerForURLRequest(
        cancellableManager: CancellableManager,
        requestBuilder: RequestBuilder
    ): Publisher<Map<String, String>> =
        Promise.from(localeRepository.currentLocale(), cancellableManager)
            .onSuccessReturn {
                val value = it.name.lowercase()
                Promise.resolve(mapOf("accept-language" to value))
            }
            .onErrorReturn { Promise.resolve(emptyMap()) }

    /**
     * This provider ignores HTTP errors.
     */
    override fun processHttpError(requestBuilder: RequestBuilder, error: Throwable) =
        Unit
}
