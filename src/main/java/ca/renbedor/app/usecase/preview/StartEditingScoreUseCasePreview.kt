/*
 * Lets previews start editing a score at once: the promise is already resolved with Unit, and the
 * given history item is ignored.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.usecase.member.scorehistory.ScoreHistoryItemViewData
import ca.renbedor.app.usecase.score.editingscore.StartEditingScoreUseCase
import com.dralanor.trikot.streams.reactive.promise.Promise

class StartEditingScoreUseCasePreview : StartEditingScoreUseCase {
    override fun startEditingScore(scoreHistoryItemViewData: ScoreHistoryItemViewData): Promise<Unit> {
        return Promise.resolve(Unit)
    }
}
