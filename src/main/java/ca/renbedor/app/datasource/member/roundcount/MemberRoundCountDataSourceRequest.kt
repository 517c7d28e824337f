package ca.renbedor.app.datasource.member.roundcount

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest

import com.dralanor.trikot.datasources.DataSourceRequest

/**
 * Cache key is cacheableId alone. Requests with different networkId, renbeDorCardId or range but
 * the same cacheableId share one cached file.
 */
data class MemberRoundCountDataSourceRequest(
    override val cacheableId: String,
    val networkId: Int,
    val renbeDorCardId: String,
    val range:String,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 5 * 60 * 1000
) : DiskCacheDataSourceRequest {
    /**
     * The version segment in the folder name separates this cache from files written under other
     * names. Changing MemberRoundCount's shape without changing the folder may leave old JSON that
     * no longer parses.
     */
    override val relativePath: String = "memberRoundCountV1/$cacheableId.json"
}
