/*
 * Holds the score being entered as a MutableStateFlow that any holder of this repository can both
 * read and write.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.usecase.score.createscore.PostScoreData
import kotlinx.coroutines.flow.MutableStateFlow

interface CreateScoreInputRepository {
    val currentScore: MutableStateFlow<PostScoreData>
}
