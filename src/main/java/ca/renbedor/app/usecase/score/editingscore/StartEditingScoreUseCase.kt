/*
 * Declares the single operation that begins editing a score chosen from a member's score history.
 */
package ca.renbedor.app.usecase.score.editingscore

import ca.renbedor.app.usecase.member.scorehistory.ScoreHistoryItemViewData

import com.dralanor.trikot.streams.reactive.promise.Promise

interface StartEditingScoreUseCase {
    fun startEditingScore(scoreHistoryItemViewData: ScoreHistoryItemViewData): Promise<Unit>
}
