/*
 * Contract for reading the current locale as a stream, a promise or a direct value.
 */
package ca.renbedor.app.usecase.locale

import ca.renbedor.app.model.Locale
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface LocaleUseCase {
    fun currentLocale(): Publisher<Locale>
    fun currentLocaleDirect(): Locale
    fun locale(): Promise<Locale>
}
