/*
 * Declares score history per card id as a DataState stream and a void refresh. Both default to the
 * YEAR_TO_DATE filter and a limit of 200, and only the read takes a DataSourceRequest type, which
 * the caller must supply.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.MemberScoreHistoryResponse
import ca.renbedor.app.model.ScoreHistoryFilter
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface ScoreHistoryRepository {
    fun scoreHistory(
        renbeDorCardId: String,
        type: DataSourceRequest.Type,
        filter: ScoreHistoryFilter = ScoreHistoryFilter.YEAR_TO_DATE,
        limit: Int = 200
    ): Publisher<DataState<MemberScoreHistoryResponse, Throwable>>
    fun refreshScoreHistory(
        renbeDorCardId: String,
        filter: ScoreHistoryFilter = ScoreHistoryFilter.YEAR_TO_DATE,
        limit: Int = 200
    )
}
