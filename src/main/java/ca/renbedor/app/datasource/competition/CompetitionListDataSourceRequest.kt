/*
 * Describes a competition-list read cached on disk, keyed by language only.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest

import com.dralanor.trikot.datasources.DataSourceRequest

class CompetitionListDataSourceRequest(
    val language: String,
    val memberId: String,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE
) : DiskCacheDataSourceRequest {
    /**
     * 300000 ms, which is five minutes.
     */
    override val expiredInMilliseconds = 1000L * 60 * 5
    override val cacheableId: String = "competitionList-$language"
    /**
     * For language "en" this is "competitionList-en.json"; memberId plays no part in the path.
     */
    override val relativePath: String = "$cacheableId.json"
}
