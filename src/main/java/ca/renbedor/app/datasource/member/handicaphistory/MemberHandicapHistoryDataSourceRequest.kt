/*
 * Describes one handicap history load: network, card and filter to fetch, cache use, and a five
 * minute validity.
 */
package ca.renbedor.app.datasource.member.handicaphistory

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest
import ca.renbedor.app.model.HandicapHistoryFilter
import com.dralanor.trikot.datasources.DataSourceRequest

/**
 * The cache path depends only on cacheableId, so two requests sharing it with different filters
 * map to the same file.
 */
data class MemberHandicapHistoryDataSourceRequest(
    override val cacheableId: String,
    val networkId: Int,
    val renbeDorCardId: String,
    val filter: HandicapHistoryFilter,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 5 * 60 * 1000L // 5 minutes
) : DiskCacheDataSourceRequest {
    /**
     * For example, cacheableId "abc" gives "memberHandicapHistoryV1/abc.json".
     */
    override val relativePath: String = "memberHandicapHistoryV1/$cacheableId.json"
}
