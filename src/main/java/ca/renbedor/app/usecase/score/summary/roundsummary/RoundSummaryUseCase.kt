/*
 * Declares what a round summary screen can do with a hole-by-hole round: observe one stream of
 * summary view data, edit media and round details, and submit or delete the round. The edit
 * methods return nothing, so their effect is seen only through getData. Submit, delete and the
 * readiness check return promises that the caller waits on.
 */
package ca.renbedor.app.usecase.score.summary.roundsummary

import ca.renbedor.app.model.Media
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.repository.SubmitHoleByHoleScoreOutcome
import ca.renbedor.app.usecase.score.createscore.HealthStatsContainerViewData
import ca.renbedor.app.usecase.score.summary.HoleByHoleSubmitScoreResponse
import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.RoundSummaryViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.soywiz.klock.Date
import com.soywiz.klock.DateTime
import org.reactivestreams.Publisher

interface RoundSummaryUseCase {
    fun getData(): Publisher<DataState<RoundSummaryViewData, Throwable>>
    fun addMedia(media: Media)
    fun deleteMedia(media: Media)
    fun updatePlayedAlone(playedAlone: Boolean)
    fun updateIsTournament(isTournament: Boolean)
    fun updateGameDate(date: Date)
    fun updateGameDateTime(dateTime: DateTime)
    fun updateGameEndDateTime(date: DateTime?)
    fun updateVisibility(visibility: ScoreVisibility)

    fun submitRound(healthStats: HealthStatsContainerViewData?): Promise<SubmitHoleByHoleScoreOutcome>

    fun deleteRound(): Promise<Unit>
    /**
     * Resolves to the first requirement that blocks submission, with the hole numbers to show, or
     * to a valid state.
     */
    fun submitScoreState(): Promise<HoleByHoleSubmitScoreResponse>
}
