/*
 * Describes a cached statistics summary read, which by default uses the cache with a 300,000 ms
 * (five-minute) expiry.
 */
package ca.renbedor.app.datasource.member.statistics

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest

import com.dralanor.trikot.datasources.DataSourceRequest

data class MemberScoreStatisticsSummaryDataSourceRequest(
    override val cacheableId: String,
    val networkId: Int,
    val renbeDorCardId: String,
    val range: String,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 300_000
) : DiskCacheDataSourceRequest {
    /**
     * Keyed only by cacheableId, so requests that differ only in range share one file.
     */
    override val relativePath: String = "memberScoreStatisticsSummaryV2/$cacheableId.json"
}
