/*
 * Each get() passes the provided Context to AppModule.provideRogPreferences and returns the
 * resulting Preferences after a non-null check.
 */
package app.di

import android.content.Context
import app.prefs.Preferences
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

internal class RogPreferencesFactory(
  private val appModule: AppModule,
  private val contextProvider: Provider<Context>,
) : Factory<Preferences> {
  override fun get(): Preferences =
    Preconditions.checkNotNullFromProvides(appModule.provideRogPreferences(contextProvider.get()))
}
