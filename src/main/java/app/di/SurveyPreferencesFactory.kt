/*
 * Each get() feeds the provided Context to AppModule.provideSurveyPreferences and returns the
 * Lifecycle2 store over the SP_SURVEY file, rejecting a null result.
 */
package app.di

import android.content.Context
import app.expert.Lifecycle2
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

internal class SurveyPreferencesFactory(
  private val appModule: AppModule,
  private val contextProvider: Provider<Context>,
) : Factory<Lifecycle2> {
  override fun get(): Lifecycle2 =
    Preconditions.checkNotNullFromProvides(appModule.provideSurveyPreferences(contextProvider.get()))
}
