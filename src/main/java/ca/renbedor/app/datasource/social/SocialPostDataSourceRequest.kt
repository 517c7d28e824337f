/*
 * Identifies one social post by member id and post id. By default it uses the cache, and its 5000
 * ms expiry is shorter than the one-minute default of the likes and score requests.
 */
package ca.renbedor.app.datasource.social

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest
import com.dralanor.trikot.datasources.DataSourceRequest

class SocialPostDataSourceRequest(
    val memberId: String,
    val postId: String,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 5000L
) : DiskCacheDataSourceRequest {

  /**
   * memberId "m1" and postId "p9" give the key "m1-p9" and the file "socialPost/m1-p9.json".
   */
  override val cacheableId = "$memberId-$postId"
  override val relativePath = "socialPost/$cacheableId.json"
}
