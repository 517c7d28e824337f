/*
 * Map contract: a one-shot promise of default coordinates, a stream of pin lists, and a trigger to
 * refresh grouped player pins.
 */
package ca.renbedor.app.usecase.competition

import ca.renbedor.app.service.location.Location
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface CompetitionMapUseCase {
    fun defaultMapCoordinates(): Promise<Location.Value>
    fun pins(): Publisher<List<PinViewData>>
    fun refreshGroupedPlayersPins()
}
