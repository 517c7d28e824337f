/*
 * Builds a FlowSource by resolving the Settings2 provider first and passing its store to
 * AppModule.provideSessionRepository, throwing if the module returns null.
 */
package app.di

import app.text.FlowSource
import app.text.Settings2
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

internal class SessionRepositoryFactory(
  private val appModule: AppModule,
  private val sessionMonitorPreferencesProvider: Provider<Settings2>,
) : Factory<FlowSource> {
  override fun get(): FlowSource =
    Preconditions.checkNotNullFromProvides(
        appModule.provideSessionRepository(sessionMonitorPreferencesProvider.get())
    )
}
