/*
 * Declares a source of a card member's score statistics summary for a network id, card id and
 * range, delivered as a publisher of data states.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.MemberScoreStatisticsSummary
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface ScoreStatisticsSummaryRepository {

    /**
     * Uses the cached request type unless the caller passes another.
     */
    fun scoreStatisticsSummary(
        networkId: Int,
        renbeDorCardId: String,
        range: String,
        requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE
    ): Publisher<DataState<MemberScoreStatisticsSummary, Throwable>>

    fun refreshScoreStatisticsSummary(networkId: Int, renbeDorCardId: String, range: String)
}
