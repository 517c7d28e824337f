/*
 * Declares three string filters for health stats, statistics and round history, each read as a
 * stream and set by its own update call.
 */
package ca.renbedor.app.repository

import org.reactivestreams.Publisher

interface FiltersRepository {
    val memberHealthStatsFilter: Publisher<String>
    val memberStatisticsFilter: Publisher<String>
    val memberRoundHistoryFilter: Publisher<String>

    fun updateMemberHealthStatsFilter(filter: String)
    fun updateMemberRoundHistoryFilter(filter: String)
    fun updateMemberStatisticsFilter(filter: String)
}
