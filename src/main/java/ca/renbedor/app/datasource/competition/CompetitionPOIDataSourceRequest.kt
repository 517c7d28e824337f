/*
 * Describes a POI read for one competition, cached on disk for ten minutes under a key separate
 * from the POI categories.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest

import com.dralanor.trikot.datasources.DataSourceRequest

class CompetitionPOIDataSourceRequest(
    val competitionId: Int,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE
) : DiskCacheDataSourceRequest {
    override val cacheableId: String = "competitionPOI_${competitionId}"
    /**
     * This is the same 600000 ms as the POI categories request.
     */
    override val expiredInMilliseconds: Long = 1000L * 60 * 10
    override val relativePath: String = "$cacheableId.json"
}
