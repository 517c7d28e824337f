/*
 * Submits a round or posted score along one of four paths chosen by navigationData.type:
 * hole-by-hole rounds go to HoleByHoleScoreRepository, edited rounds to
 * EditMemberScoreHistoryRepository, and posted scores to CreateScoreUseCase or EditScoreUseCase.
 * The caller's progress callback is passed unchanged to whichever collaborator runs. Every path
 * ends in one Promise of SubmitHoleByHoleScoreOutcome.
 */
package ca.renbedor.app.usecase.roundsubmitprogress

import ca.renbedor.app.repository.EditMemberScoreHistoryRepository
import ca.renbedor.app.repository.HoleByHoleScoreRepository
import ca.renbedor.app.repository.SubmitHoleByHoleScoreOutcome
import ca.renbedor.app.usecase.score.createscore.CreateScoreUseCase
import ca.renbedor.app.usecase.score.createscore.toModel
import ca.renbedor.app.usecase.score.editingscore.EditScoreUseCase
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressNavigationData
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressType

import com.dralanor.trikot.streams.reactive.promise.Promise

class RoundSubmitProgressUseCaseImpl(
    private val holeByHoleScoreRepository: HoleByHoleScoreRepository,
    private val editMemberScoreHistoryRepository: EditMemberScoreHistoryRepository,
    private val createScoreUseCase: CreateScoreUseCase,
    private val editScoreUseCase: EditScoreUseCase,
    private val navigationData: RoundSubmitProgressNavigationData
) : RoundSubmitProgressUseCase {
    override fun submitRound(progress: (progressPercentage: Double) -> Unit): Promise<SubmitHoleByHoleScoreOutcome> {
        // The when is the returned value and has no else branch, so each RoundSubmitProgressType
        // needs its own branch here.
        return when (navigationData.type) {
            RoundSubmitProgressType.NEW_ROUND_BY_ROUND -> {
                holeByHoleScoreRepository.submitHoleByHoleScore(
                    navigationData.holeByHoleHealthStats?.let {
                        return@let it.toModel()
                    },
                    progress
                )
            }

            RoundSubmitProgressType.EDIT_ROUND_BY_ROUND -> {
                // The history call's success value is discarded and replaced by COMPLETED, as in
                // both posted-score paths.
                editMemberScoreHistoryRepository.submitMemberScoreHistoryInEditing(progress).onSuccessReturn {
                    Promise.resolve(SubmitHoleByHoleScoreOutcome.COMPLETED)
                }
            }
            RoundSubmitProgressType.NEW_POST_SCORE -> {
                // Without postScoreData the promise is rejected with a "No data" Throwable and no
                // use case runs; the edit path does the same.
                navigationData.postScoreData?.let { data ->
                    createScoreUseCase.createScore(data, progress).onSuccessReturn {
                        Promise.resolve(SubmitHoleByHoleScoreOutcome.COMPLETED)
                    }
                } ?: Promise.reject(Throwable("No data"))
            }
            RoundSubmitProgressType.EDIT_POST_SCORE -> {
                navigationData.postScoreData?.let { data ->
                    editScoreUseCase.submitScore(data, progress).onSuccessReturn {
                        Promise.resolve(SubmitHoleByHoleScoreOutcome.COMPLETED)
                    }
                } ?: Promise.reject(Throwable("No data"))
            }
        }
    }
}
