/*
 * Contract for competition home tiles: a stream of tile-list data states, a one-shot promise of an
 * optional tile for an activity id, and a refresh trigger.
 */
package ca.renbedor.app.usecase.competition

import ca.renbedor.app.stream.Optional
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface CompetitionHomeTilesUseCase {
    fun tiles(): Publisher<DataState<List<CompetitionHomeTile>, Throwable>>

    fun activity(activityId: Int): Promise<Optional<ActivityHomeTileViewData>>

    fun refresh()
}
