/*
 * Provides an OkHttp response cache in the injected directory; the limit 10485760 bytes is 10 ×
 * 1024 × 1024.
 */
package app.di2

import dagger.internal.Factory
import dagger.internal.Preconditions
import java.io.File
import javax.inject.Provider
import okhttp3.Cache

class HttpCacheFactory(val module: NetworkModule, val cacheFile: Provider<File>) : Factory<Cache> {

    // 10 MiB HTTP cache
    override fun get(): Cache = Preconditions.checkNotNullFromProvides(Cache(cacheFile.get(), 10485760L))
}
