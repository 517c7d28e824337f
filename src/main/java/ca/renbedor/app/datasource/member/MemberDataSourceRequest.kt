/*
 * Describes one member load: the card to fetch, whether the API call forces a refresh, how the
 * cache is used and how long the value stays valid.
 */
package ca.renbedor.app.datasource.member

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest
import com.dralanor.trikot.datasources.DataSourceRequest

data class MemberDataSourceRequest(
    override val cacheableId: String,
    val renbeDorCardId: String,
    val forceRefresh: Boolean,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 5 * 60 * 1000L // 5 minutes
) : DiskCacheDataSourceRequest {
    /**
     * The path uses only cacheableId, so cacheableId "abc" gives "memberV8/abc.json".
     */
    override val relativePath: String = "memberV8/$cacheableId.json"
}
