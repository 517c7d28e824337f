/*
 * Watch operations: a change signal, a one-time read of the current game data, and edits for a
 * single hole to gross score, putts, fairway shot and the displayed hole.
 */
package ca.renbedor.app.usecase.watch

import ca.renbedor.app.model.FairwaysShotType
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface WatchUseCase {
    fun gameDataChanged(): Publisher<Unit>
    fun getLatestGameData(): Promise<GameData>
    fun updateGrossScore(holeNumber: Int, valueToAdd: Int)
    fun updatePuttScore(holeNumber: Int, valueToAdd: Int)
    fun updateFairwayShotType(holeNumber: Int, fairwaysShotType: FairwaysShotType)
    fun updateHoleIndex(holeNumber: Int)
}
