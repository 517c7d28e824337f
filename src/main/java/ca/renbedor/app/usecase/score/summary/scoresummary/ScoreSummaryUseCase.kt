/*
 * Defines loading round summary view data for a given summary context, and deleting the round,
 * which finishes through a single Promise.
 */
package ca.renbedor.app.usecase.score.summary.scoresummary

import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.RoundSummaryViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface ScoreSummaryUseCase {
    fun roundSummary(scoreSummaryType: ScoreSummaryType): Publisher<DataState<RoundSummaryViewData, Throwable>>
    fun deleteRound(): Promise<Unit>
}
