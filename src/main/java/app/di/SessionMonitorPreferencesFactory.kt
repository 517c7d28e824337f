/*
 * On get(), collects a Context and a SettingDao from their providers and gives them to
 * AppModule.provideSessionMonitorPreferences, returning the Settings2 store after Preconditions
 * rejects a null result.
 */
package app.di

import android.content.Context
import app.quiz.data.SettingDao
import app.text.Settings2
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

internal class SessionMonitorPreferencesFactory(
  private val appModule: AppModule,
  private val contextProvider: Provider<Context>,
  private val sessionEventDaoProvider: Provider<SettingDao>,
) : Factory<Settings2> {
  override fun get(): Settings2 =
    Preconditions.checkNotNullFromProvides(
        appModule.provideSessionMonitorPreferences(
          contextProvider.get(),
          sessionEventDaoProvider.get()
        )
    )
}
