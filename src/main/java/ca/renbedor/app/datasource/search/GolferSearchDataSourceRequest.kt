/*
 * Describes one golfer search. By default it refreshes the cache and uses a 60,000 ms expiry, and
 * it builds its disk cache key and file path from the card id and query.
 */
package ca.renbedor.app.datasource.search

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest
import com.dralanor.trikot.datasources.DataSourceRequest
import io.ktor.http.encodeURLParameter
import kotlin.time.Duration.Companion.minutes

data class GolferSearchDataSourceRequest(
    val query: String,
    val renbeDorCardId: String,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.REFRESH_CACHE,
    override val expiredInMilliseconds: Long = 1.minutes.inWholeMilliseconds
) : DiskCacheDataSourceRequest {

  /**
   * Encoding the query, with spaces turned into plus signs, keeps it usable in a file name: card
   * "42" and query "Jo Ann/B" give "42-Jo+Ann%2FB".
   */
  override val cacheableId = "$renbeDorCardId-${query.encodeURLParameter(true)}"
  override val relativePath = "golferSearch/$cacheableId.json"
}
