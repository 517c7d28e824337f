/*
 * Describes a cache-first read of one card's member media that expires after 300000 ms, five
 * minutes, by default.
 */
package ca.renbedor.app.datasource.media

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest

import com.dralanor.trikot.datasources.DataSourceRequest

data class MemberMediasDataSourceRequest(
    val renbeDorCardId: String,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 300000L,
) : DiskCacheDataSourceRequest {
    /**
     * The card id is both the cache key and the file name: card "abc" maps to
     * memberMedias/abc.json.
     */
    override val cacheableId: String = renbeDorCardId
    override val relativePath: String = "memberMedias/$cacheableId.json"
}
