/*
 * Describes a tee-time request for one competition. It is cached on disk and expires five minutes
 * after it is stored.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest

import com.dralanor.trikot.datasources.DataSourceRequest

class CompetitionTeeTimesDataSourceRequest(
    val competitionId: Int,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE
) :
    DiskCacheDataSourceRequest {
    override val expiredInMilliseconds: Long = 5 * 60 * 1000L //5 minutes
    /**
     * Competition 7 gives "tee_times_7", which becomes the file "tee_times_7.json".
     */
    override val cacheableId = "tee_times_$competitionId"
    override val relativePath = "$cacheableId.json"
}
