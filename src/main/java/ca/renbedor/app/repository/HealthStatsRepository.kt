/*
 * Declares health statistics queries for a card id, either by a filter string or for one game.
 * Only the filter query has a refresh, and that refresh returns nothing.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.QueryHealthStatsStatisticsData
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface HealthStatsRepository {
    fun queryHealthStats(renbeDorCardId: String, filter: String): Publisher<DataState<QueryHealthStatsStatisticsData, Throwable>>
    fun queryGameHealthStats(renbeDorCardId: String, gameId: String): Publisher<DataState<QueryHealthStatsStatisticsData, Throwable>>
    fun refreshQueryHealthStats(renbeDorCardId: String, filter: String)
}
