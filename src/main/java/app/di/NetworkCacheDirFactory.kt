/*
 * Resolves the network cache File by passing the provided Context to
 * AppModule.provideNetworkCacheDir on every get(), with a non-null check on the result.
 */
package app.di

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Preconditions
import java.io.File
import javax.inject.Provider

internal class NetworkCacheDirFactory(
  private val appModule: AppModule,
  private val contextProvider: Provider<Context>,
) : Factory<File> {
  override fun get(): File = Preconditions.checkNotNullFromProvides(appModule.provideNetworkCacheDir(contextProvider.get()))
}
