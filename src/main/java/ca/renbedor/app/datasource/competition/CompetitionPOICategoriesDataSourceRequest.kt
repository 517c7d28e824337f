/*
 * Describes a POI-categories read for one competition, cached on disk for ten minutes.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest

import com.dralanor.trikot.datasources.DataSourceRequest

class CompetitionPOICategoriesDataSourceRequest(
    val competitionId: Int,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE
) : DiskCacheDataSourceRequest {
    override val cacheableId: String = "competitionPOICategories_${competitionId}"
    /**
     * 1000 × 60 × 10 = 600000 ms.
     */
    override val expiredInMilliseconds: Long = 1000L * 60 * 10
    /**
     * For competition 7 this is "competitionPOICategories_7.json".
     */
    override val relativePath: String = "$cacheableId.json"
}
