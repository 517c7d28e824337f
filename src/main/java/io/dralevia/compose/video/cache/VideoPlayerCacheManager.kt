/*
 * Creates one LRU-evicting SimpleCache under the app's cache directory in a "video" folder on the
 * first initialize call, and exposes it through cache. Until initialize runs, cache returns null.
 */
package io.dralevia.compose.video.cache

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

/**
 * Singleton holding a single LRU SimpleCache instance.
 */
@UnstableApi
object VideoPlayerCacheManager {

  @OptIn(UnstableApi::class)
  private var cacheInstance: Cache? = null

  @OptIn(UnstableApi::class)
  fun initialize(
    context: Context,
    maxCacheBytes: Long,
  ) {
    // Later calls return here, so the size limit and context passed to the first call stay in
    // effect.
    if (cacheInstance != null) return
    cacheInstance = SimpleCache(
      File(context.cacheDir, "video"),
      LeastRecentlyUsedCacheEvictor(maxCacheBytes),
      StandaloneDatabaseProvider(context)
    )
  }

  @OptIn(UnstableApi::class)
  internal val cache: Cache? get() = cacheInstance ?: null
}
