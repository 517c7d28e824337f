/*
 * Contract for a scorecard another golfer sent: read it, then accept it with a visibility or
 * decline it.
 */
package ca.renbedor.app.usecase.score.send

import ca.renbedor.app.model.ScoreVisibility
import com.dralanor.trikot.streams.reactive.promise.Promise

interface ReceiveScorecardUseCase {
    /**
     * Suspends and returns one of the three ReceiveScorecardViewData cases.
     */
    suspend fun getReceiveScorecard(): ReceiveScorecardViewData

    /**
     * Adds the received round to the current golfer's scores with the chosen visibility.
     */
    fun acceptScorecard(visibility: ScoreVisibility): Promise<Unit>

    /**
     * Takes no visibility, since declining adds nothing to the golfer's scores.
     */
    fun declineScorecard(): Promise<Unit>
}
