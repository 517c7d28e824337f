/*
 * Describes a player-details read cached on disk for one minute, keyed by both competition and
 * player.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest

import com.dralanor.trikot.datasources.DataSourceRequest

class CompetitionPlayerDetailsDataSourceRequest(
    val competitionId: Int,
    val playerId: Int,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE
) : DiskCacheDataSourceRequest {
    /**
     * 1000 × 60 = 60000 ms.
     */
    override val expiredInMilliseconds = 1000L * 60
    override val cacheableId: String = "playerDetails_${competitionId}_${playerId}"
    /**
     * For competition 3 and player 41 this is "playerDetails_3_41.json".
     */
    override val relativePath: String = "$cacheableId.json"
}
