/*
 * Holds the score being entered as a mutable state flow that starts at NoScore.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.repository.CreateScoreInputRepository
import ca.renbedor.app.usecase.score.createscore.PostScoreData
import kotlinx.coroutines.flow.MutableStateFlow

class CreateScoreInputRepositoryImpl : CreateScoreInputRepository {
    override val currentScore: MutableStateFlow<PostScoreData> = MutableStateFlow(PostScoreData.NoScore)
}
