/*
 * Keys a competition's activities by competition id. For example, id 7 gives cacheableId
 * competitionActivities_7 and file competitionActivities_7.json, and the entry expires after
 * 600,000 ms.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest
import com.dralanor.trikot.datasources.DataSourceRequest

class CompetitionActivitiesDataSourceRequest(
    val competitionId: Int,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
) : DiskCacheDataSourceRequest {
    override val cacheableId = "competitionActivities_$competitionId"
    override val expiredInMilliseconds: Long = 10 * 60 * 1000L // 10 minutes
    override val relativePath: String = "$cacheableId.json"
}
