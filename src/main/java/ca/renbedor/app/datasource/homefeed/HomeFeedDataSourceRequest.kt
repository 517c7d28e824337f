/*
 * Describes a home-feed page fetch, defaulting to USE_CACHE with a lifetime of 5000 ms (five
 * seconds).
 */
package ca.renbedor.app.datasource.homefeed

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest
import com.dralanor.trikot.datasources.DataSourceRequest

class HomeFeedDataSourceRequest(
    val renbeDorCardId: String,
    val pageNumber: Int,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 5000
) : DiskCacheDataSourceRequest {
    override val cacheableId = renbeDorCardId
    override val relativePath = "homeFeed/$cacheableId.json"
}
