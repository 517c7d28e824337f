/*
 * Decodable health-stats query payload in which only stats is required; decoding fails when it is
 * absent.
 */
package ca.renbedor.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QueryHealthStatsData (
    @SerialName("game_id")
    val gameId: String? = null,
    val filter: String? = null,
    val start: String? = null,
    val end: String? = null,
    val stats: QueryHealthStatsStatisticsData
)
