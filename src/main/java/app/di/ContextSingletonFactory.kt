/*
 * Builds a NetworkStatusProvider by passing the current Context from its provider to
 * AppModule.provideCacheDirHolder on each get(), throwing if the result is null.
 */
package app.di

import android.content.Context
import app.network.NetworkStatusProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

internal class ContextSingletonFactory(
  private val appModule: AppModule,
  private val cacheDirProvider: Provider<Context>,
) : Factory<NetworkStatusProvider> {
  override fun get(): NetworkStatusProvider =
    Preconditions.checkNotNullFromProvides(appModule.provideCacheDirHolder(cacheDirProvider.get()))
}
