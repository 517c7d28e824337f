/*
 * Each get() resolves a Context and passes it to AppModule.provideExpertModePreferences, returning
 * a Toggle over the ExpertModeSharedPreferences file after a non-null check.
 */
package app.di

import android.content.Context
import app.expert.Toggle
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

internal class ExpertModePreferencesFactory(
  private val appModule: AppModule,
  private val contextProvider: Provider<Context>,
) : Factory<Toggle> {
  override fun get(): Toggle =
    Preconditions.checkNotNullFromProvides(appModule.provideExpertModePreferences(contextProvider.get()))
}
