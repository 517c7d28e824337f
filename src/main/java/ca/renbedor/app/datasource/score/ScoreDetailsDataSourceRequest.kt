/*
 * Describes a cached score-details read, which by default uses the cache with an 86,400,000 ms
 * (one-day) expiry.
 */
package ca.renbedor.app.datasource.score

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest

import com.dralanor.trikot.datasources.DataSourceRequest

class ScoreDetailsDataSourceRequest(
    override val cacheableId: String,
    val scoreId: String,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 86_400_000
) : DiskCacheDataSourceRequest {
    /**
     * The path is keyed by cacheableId alone, and scoreId plays no part in it.
     */
    override val relativePath: String = "scoreDetails/$cacheableId.json"
}
