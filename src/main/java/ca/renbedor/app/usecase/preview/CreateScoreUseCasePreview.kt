/*
 * Completes every score submission at once with an already-resolved promise, without reading the
 * data or calling progress.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.usecase.score.createscore.CreateScoreData
import ca.renbedor.app.usecase.score.createscore.CreateScoreUseCase
import com.dralanor.trikot.streams.reactive.promise.Promise

class CreateScoreUseCasePreview : CreateScoreUseCase {

  override fun createScore(
      data: CreateScoreData,
      progress: (Double) -> Unit
  ): Promise<Unit> {
    return Promise.resolve(Unit)
  }
}
