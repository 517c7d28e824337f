/*
 * Identifies one favorites read by cache key, network and card, defaulting to cached reads that
 * expire after 300000 ms, which is five minutes.
 */
package ca.renbedor.app.datasource.coursefavorite

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest
import com.dralanor.trikot.datasources.DataSourceRequest

data class CourseFavoritesDataSourceRequest(
    override val cacheableId: String,
    val networkId: Int,
    val renbeDorCardId: String,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 300000
) :
    DiskCacheDataSourceRequest {
    /**
     * The file name comes from cacheableId alone, so networkId and the card take no part in it.
     */
    override val relativePath = "courseFavoritesV2/$cacheableId.json"
}
