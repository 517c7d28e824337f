/*
 * Describes a disk-cached request for one competition's social feed. Its cache key and file name
 * come from the competition id, and it expires after ten minutes.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest

import com.dralanor.trikot.datasources.DataSourceRequest

class CompetitionSocialFeedDataSourceRequest(
    val competitionId: Int,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE
) :
    DiskCacheDataSourceRequest {
    /**
     * For competitionId 42 this gives "competitionSocialFeed_42", and the file is
     * "competitionSocialFeed_42.json".
     */
    override val cacheableId = "competitionSocialFeed_$competitionId"
    override val relativePath = "$cacheableId.json"
    override val expiredInMilliseconds: Long = 10 * 60 * 1000L // 10 minutes
}
