/*
 * Declares score creation and update for a network and card id as Promise<Unit> actions, and score
 * details by score id as a DataState stream.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.CreateScoreInformation
import ca.renbedor.app.model.GameScoreDetail
import ca.renbedor.app.model.Media
import ca.renbedor.app.model.ScoreDetails
import ca.renbedor.app.model.UpdateScoreInformation
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface ScoreRepository {
    /**
     * Creation takes the media to attach and a progress callback that receives Double values.
     */
    fun createScore(
        networkId: Int,
        renbeDorCardId: String,
        scoreInformation: CreateScoreInformation,
        medias: List<Media>,
        progress: (Double) -> Unit
    ): Promise<Unit>

    /**
     * gameScoreDetail is nullable, so an update may be sent without game detail.
     */
    fun updateScore(
        networkId: Int,
        renbeDorCardId: String,
        scoreInformation: UpdateScoreInformation,
        gameScoreDetail: GameScoreDetail?
    ): Promise<Unit>

    fun fetchScoreDetails(scoreId: String): Publisher<DataState<ScoreDetails, Throwable>>
}
