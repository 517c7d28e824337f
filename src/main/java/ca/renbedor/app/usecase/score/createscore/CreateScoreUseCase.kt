/*
 * Declares score creation as a promise, with an optional progress callback that does nothing by
 * default.
 */
package ca.renbedor.app.usecase.score.createscore

import com.dralanor.trikot.streams.reactive.promise.Promise

interface CreateScoreUseCase {
    fun createScore(data: CreateScoreData, progress: (Double) -> Unit = {}): Promise<Unit>
}
