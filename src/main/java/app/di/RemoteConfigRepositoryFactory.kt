/*
 * Adapts AppModule.provideRemoteConfigRepository to a Factory: get() obtains the
 * FirebaseRemoteConfig from its provider, so the IndexLookup reads through whatever instance that
 * provider supplies.
 */
package app.di

import app.expert.IndexLookup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

internal class RemoteConfigRepositoryFactory(
  private val appModule: AppModule,
  private val remoteConfigProvider: Provider<FirebaseRemoteConfig>,
) : Factory<IndexLookup> {
  override fun get(): IndexLookup =
    Preconditions.checkNotNullFromProvides(
        appModule.provideRemoteConfigRepository(remoteConfigProvider.get())
    )
}
