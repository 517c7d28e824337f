/*
 * On each get(), takes a Context and then the Preferences store from their providers, in that
 * order, and passes both to AppModule.provideLanguageUtils; Preconditions throws if the result is
 * null.
 */
package app.di

import android.content.Context
import app.injection.PreferencesStore
import app.prefs.Preferences
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

internal class LanguageUtilsFactory(
  private val appModule: AppModule,
  private val contextProvider: Provider<Context>,
  private val preferencesProvider: Provider<Preferences>,
) : Factory<PreferencesStore> {
  override fun get(): PreferencesStore =
    Preconditions.checkNotNullFromProvides(
        appModule.provideLanguageUtils(
          contextProvider.get(),
          preferencesProvider.get()
        )
    )
}
