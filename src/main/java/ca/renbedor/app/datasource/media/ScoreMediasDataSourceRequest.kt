/*
 * Describes a cache-first read of one score's media that expires after 60000 ms, one minute, by
 * default.
 */
package ca.renbedor.app.datasource.media

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest

import com.dralanor.trikot.datasources.DataSourceRequest

data class ScoreMediasDataSourceRequest(
    val renbeDorCardId: String,
    val scoreId: String,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 60000L,
) : DiskCacheDataSourceRequest {
    /**
     * Joins both ids with a hyphen, so card "abc" with score "7" gives the key "abc-7" and the
     * file scoreMedias/abc-7.json.
     */
    override val cacheableId: String = "$renbeDorCardId-$scoreId"
    override val relativePath: String = "scoreMedias/$cacheableId.json"
}
