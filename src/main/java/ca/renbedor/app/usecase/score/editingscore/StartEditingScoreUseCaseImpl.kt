/*
 * Starts editing a score-history entry by copying the chosen item's history record and completion
 * flag into a MemberScoreHistoryShowCompleted and passing it to the repository.
 */
package ca.renbedor.app.usecase.score.editingscore

import ca.renbedor.app.model.MemberScoreHistoryShowCompleted
import ca.renbedor.app.repository.EditMemberScoreHistoryRepository
import ca.renbedor.app.usecase.member.scorehistory.ScoreHistoryItemViewData

import com.dralanor.trikot.streams.reactive.promise.Promise

class StartEditingScoreUseCaseImpl(
    private val editMemberScoreHistoryRepository: EditMemberScoreHistoryRepository
) : StartEditingScoreUseCase {

    override fun startEditingScore(scoreHistoryItemViewData: ScoreHistoryItemViewData): Promise<Unit> {
        // The repository's promise is returned unchanged, so its success or failure is exactly
        // what that call reports.
        return editMemberScoreHistoryRepository.startEditingMemberScoreHistory(
            MemberScoreHistoryShowCompleted(
                memberScoreHistory = scoreHistoryItemViewData.memberScoreHistory,
                showCompleted = scoreHistoryItemViewData.showComplete
            )
        )
    }
}
