/*
 * Holds one score-history read: the paging and filter values plus cache settings, which default to
 * cache use and a 300000 ms expiry.
 */
package ca.renbedor.app.datasource.member.scorehistory

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest
import ca.renbedor.app.model.ScoreHistoryFilter

import com.dralanor.trikot.datasources.DataSourceRequest

data class MemberScoreHistoryDataSourceRequest(
    override val cacheableId: String,
    val renbeDorCardId: String,
    val take: Int,
    val skip: Int,
    val filter: ScoreHistoryFilter,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 5 * 60 * 1000
) : DiskCacheDataSourceRequest {
    /**
     * Only cacheableId names the file, so requests that differ in take, skip or filter but share a
     * cacheableId map to the same path.
     */
    override val relativePath: String = "memberScoreHistoryV7/$cacheableId.json"
}
