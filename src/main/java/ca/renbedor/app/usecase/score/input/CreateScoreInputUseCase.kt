/*
 * Exposes the score being posted as shared mutable state, and a suspending fetch of hole-by-hole
 * input data for a course, tee and round type.
 */
package ca.renbedor.app.usecase.score.input

import ca.renbedor.app.model.ResultData
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.usecase.score.createscore.PostScoreData
import kotlinx.coroutines.flow.MutableStateFlow

interface CreateScoreInputUseCase {

    val currentScore: MutableStateFlow<PostScoreData>

    suspend fun fetchHoleByHoleData(
        courseId: Int,
        teeId: Int,
        roundType: RoundType
    ): ResultData<CreateScoreInputHoleByHoleViewData>
}
