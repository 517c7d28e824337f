/*
 * Reads a member's score history from a data source, either with the caller's request type or
 * forced to REFRESH_CACHE. Both public methods go through readDataSource, which builds the request
 * from the card id, the filter, the caller's limit and a skip of zero, then maps each DataState's
 * data to its value. The refresh method returns nothing, so it only issues the read.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.datasource.member.scorehistory.MemberScoreHistoryDataSource
import ca.renbedor.app.datasource.member.scorehistory.MemberScoreHistoryDataSourceRequest
import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.model.MemberScoreHistoryResponse
import ca.renbedor.app.model.ScoreHistoryFilter
import ca.renbedor.app.repository.ScoreHistoryRepository

import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

internal class ScoreHistoryRepositoryImpl(
    private val dataSource: MemberScoreHistoryDataSource
) : ScoreHistoryRepository {
    companion object {
        /**
         * Every request starts at the first score, so no paging offset is ever applied.
         */
        private const val NUMBER_OF_SCORE_TO_SKIP = 0
        const val NUMBER_OF_SCORE_TO_DOWNLOAD = 200
    }

    override fun scoreHistory(
        renbeDorCardId: String,
        type: DataSourceRequest.Type,
        filter: ScoreHistoryFilter,
        limit: Int
    ): Publisher<DataState<MemberScoreHistoryResponse, Throwable>> {
        return readDataSource(renbeDorCardId, type, filter, limit)
    }

    override fun refreshScoreHistory(renbeDorCardId: String, filter: ScoreHistoryFilter, limit: Int) {
        // The returned publisher is not kept; the call only issues the REFRESH_CACHE read.
        readDataSource(renbeDorCardId, DataSourceRequest.Type.REFRESH_CACHE, filter, limit)
    }

    private fun readDataSource(
        renbeDorCardId: String,
        requestType: DataSourceRequest.Type,
        filter: ScoreHistoryFilter,
        numberOfScores: Int
    ): Publisher<DataState<MemberScoreHistoryResponse, Throwable>> {
        // The cache key joins a prefix, the card id and the filter value, so card "123" with
        // filter value "ytd" gives "memberScoreHistory123ytd". The limit is not part of the key,
        // so reads with different limits for the same card and filter share one key.
        val favoritesDataSourceRequest = MemberScoreHistoryDataSourceRequest("memberScoreHistory$renbeDorCardId${filter.value}", renbeDorCardId, numberOfScores, NUMBER_OF_SCORE_TO_SKIP, filter, requestType)
        // Each emitted DataState keeps its state, with its data replaced by that data's value
        // property.
        return dataSource.read(favoritesDataSourceRequest).mapDataStateData { it.value }
    }
}
