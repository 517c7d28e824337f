/*
 * Preview LocaleUseCase fixed to English: the stream emits EN once, the promise is already
 * resolved with EN, and the direct call returns EN, so the locale never changes.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.model.Locale
import ca.renbedor.app.usecase.locale.LocaleUseCase

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

class LocaleUseCasePreview : LocaleUseCase {

    override fun currentLocale(): Publisher<Locale> =
        just(Locale.EN)

    override fun locale(): Promise<Locale> =
        Promise.resolve(Locale.EN)

    override fun currentLocaleDirect(): Locale = Locale.EN
}
