/*
 * Describes a more-info read for one competition, cached on disk for an hour.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest

import com.dralanor.trikot.datasources.DataSourceRequest

class CompetitionMoreInfoDataSourceRequest(
    val competitionId: Int,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE
) : DiskCacheDataSourceRequest {
    /**
     * 1000 × 60 × 60 = 3600000 ms.
     */
    override val expiredInMilliseconds: Long = 1000L * 60 * 60
    override val cacheableId: String = "more_info_${competitionId}"
    /**
     * For competition 12 this is "more_info_12.json".
     */
    override val relativePath: String = "$cacheableId.json"
}
