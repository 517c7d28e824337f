/*
 * Contract for sending a round's scorecard: a stream of the screen's state and a suspending send
 * to the chosen players.
 */
package ca.renbedor.app.usecase.score.send

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

/**
 * Sends the scorecard of a finished round to the other players of the round.
 */
interface SendScorecardUseCase {
    /**
     * DataState lets loading and failure arrive on the same stream as the data.
     */
    val data: Flow<DataState<SendScorecardViewData, Throwable>>

    /**
     * Throws when there is no scorecard to send.
     */
    suspend fun sendScorecard(players: List<SendScorecardPlayerViewData>)
}
