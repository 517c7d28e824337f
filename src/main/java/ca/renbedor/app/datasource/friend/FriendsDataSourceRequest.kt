/*
 * Names the card holder whose friends are cached under friends/<card id>.json. By default it uses
 * the cache and expires after one minute (60,000 ms).
 */
package ca.renbedor.app.datasource.friend

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest
import com.dralanor.trikot.datasources.DataSourceRequest

data class FriendsDataSourceRequest (
    val renbeDorCardId: String,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 60000L
) : DiskCacheDataSourceRequest {
    override val cacheableId: String = renbeDorCardId
    override val relativePath: String = "friends/$cacheableId.json"
}
