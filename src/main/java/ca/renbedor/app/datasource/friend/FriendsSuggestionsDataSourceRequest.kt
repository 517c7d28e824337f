/*
 * Names the card holder whose friend suggestions are cached. By default it uses the cache and
 * expires after one minute.
 */
package ca.renbedor.app.datasource.friend

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest
import com.dralanor.trikot.datasources.DataSourceRequest

data class FriendsSuggestionsDataSourceRequest (
    val renbeDorCardId: String,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
    override val expiredInMilliseconds: Long = 60000L
) : DiskCacheDataSourceRequest {
    override val cacheableId: String = renbeDorCardId
    /**
     * This folder differs from friends/, so both lists for one card id coexist on disk.
     */
    override val relativePath: String = "friendSuggestions/$cacheableId.json"
}
