/*
 * Describes one health-stats lookup: the card, the stat type, a cache policy that defaults to
 * USE_CACHE, and a lifetime of 600000 ms (ten minutes).
 */
package ca.renbedor.app.datasource.healthstats

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest
import ca.renbedor.app.http.QueryHealthStatsType
import com.dralanor.trikot.datasources.DataSourceRequest

data class QueryHealthStatsDataSourceRequest(
    val renbeDorCardId: String,
    val type: QueryHealthStatsType,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 600000
) : DiskCacheDataSourceRequest {
    /**
     * Card id, query parameter name and value joined with dashes. For example, card c1 with type
     * q/v gives c1-q-v, stored at queryHealthStats/c1-q-v.json.
     */
    override val cacheableId = "$renbeDorCardId-${type.queryParamName}-${type.value}"
    override val relativePath = "queryHealthStats/$cacheableId.json"
}
