/*
 * Declares how a round is submitted, with progress reported as a Double percentage along the way.
 */
package ca.renbedor.app.usecase.roundsubmitprogress

import ca.renbedor.app.repository.SubmitHoleByHoleScoreOutcome

import com.dralanor.trikot.streams.reactive.promise.Promise

interface RoundSubmitProgressUseCase {
    fun submitRound(progress: (progressPercentage: Double) -> Unit): Promise<SubmitHoleByHoleScoreOutcome>
}
