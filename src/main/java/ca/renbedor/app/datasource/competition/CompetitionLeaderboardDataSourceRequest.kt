/*
 * Keys a leaderboard by competition id. Id 7 gives leaderboard_7.json.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest
import com.dralanor.trikot.datasources.DataSourceRequest

class CompetitionLeaderboardDataSourceRequest(
    val competitionId: Int,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
) : DiskCacheDataSourceRequest {
    /**
     * At 60,000 ms, this is the shortest lifetime among these requests.
     */
    override val expiredInMilliseconds: Long = 1 * 60 * 1000L // 1 minutes
    override val cacheableId = "leaderboard_$competitionId"
    override val relativePath: String = "$cacheableId.json"
}
