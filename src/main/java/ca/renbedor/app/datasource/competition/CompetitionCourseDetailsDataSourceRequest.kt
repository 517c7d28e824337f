/*
 * Keys course details by competition id. For example, id 7 gives competitionCourseDetails_7.json,
 * and 60 * 60 * 1000L sets a lifetime of 3,600,000 ms.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest
import com.dralanor.trikot.datasources.DataSourceRequest

class CompetitionCourseDetailsDataSourceRequest(
    val competitionId: Int,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
) : DiskCacheDataSourceRequest {
    override val cacheableId = "competitionCourseDetails_$competitionId"
    override val expiredInMilliseconds: Long = 60 * 60 * 1000L // 1 hour
    override val relativePath: String = "$cacheableId.json"
}
