/*
 * Identifies one score by member id and score id. By default it uses the cache with a one-minute
 * expiry, and it derives its disk cache key and path from those ids.
 */
package ca.renbedor.app.datasource.social

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest
import com.dralanor.trikot.datasources.DataSourceRequest
import kotlin.time.Duration.Companion.minutes

class SocialScoreDataSourceRequest(
        val memberId: String,
        val scoreId: String,
        override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
        override val expiredInMilliseconds: Long = 1.minutes.inWholeMilliseconds
) : DiskCacheDataSourceRequest {

  /**
   * memberId "m1" and scoreId "s7" give "m1-s7", stored at "socialScore/m1-s7.json"; the folder
   * keeps it apart from a post that has the same ids.
   */
  override val cacheableId = "$memberId-$scoreId"

  override val relativePath = "socialScore/$cacheableId.json"
}
