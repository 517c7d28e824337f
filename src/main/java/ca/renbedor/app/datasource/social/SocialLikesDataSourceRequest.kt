/*
 * Identifies a likes lookup for a post or a score. By default it uses the cache with a 60,000 ms
 * expiry, and it builds its disk cache key and path from the ids in the info.
 */
package ca.renbedor.app.datasource.social

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest
import ca.renbedor.app.repository.SocialBasicInfo
import com.dralanor.trikot.datasources.DataSourceRequest
import kotlin.time.Duration.Companion.minutes

class SocialLikesDataSourceRequest(
    val socialBasicInfo: SocialBasicInfo,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 1.minutes.inWholeMilliseconds
) : DiskCacheDataSourceRequest {

  /**
   * A post key has three parts and a score key has two: memberId "m1", homeFeedId "h2" and
   * memberPostId "p3" give "m1-h2-p3", stored at "socialLikes/m1-h2-p3.json".
   */
  override val cacheableId =
      when (socialBasicInfo) {
        is SocialBasicInfo.PostInfo ->
            "${socialBasicInfo.memberId}-${socialBasicInfo.homeFeedId}-${socialBasicInfo.memberPostId}"
        is SocialBasicInfo.ScoreInfo -> "${socialBasicInfo.memberId}-${socialBasicInfo.scoreId}"
      }

  override val relativePath = "socialLikes/${cacheableId}.json"
}
