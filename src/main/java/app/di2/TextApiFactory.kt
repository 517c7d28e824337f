/*
 * Supplies the graph a CallAdapterFactory, newly constructed on each get around the injected
 * TextProvider; a null result throws.
 */
package app.di2

import app.api.CallAdapterFactory
import app.translations.TextProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class TextApiFactory(val module: NetworkModule,
                     val textProvider: Provider<TextProvider>) : Factory<CallAdapterFactory> {

    override fun get(): CallAdapterFactory =
            Preconditions.checkNotNullFromProvides(CallAdapterFactory(textProvider.get()))
}
