/*
 * Decorates a LocationService. Every inherited call is forwarded unchanged, and the fallback
 * overload builds its stream on top of the wrapped one-shot fetch.
 */
package ca.renbedor.app.service.location

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapToDataState
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

class LocationServiceCommonImpl(private val locationService: LocationService) : LocationServiceCommon {

    override fun askForLocationPermissionIfNeeded() = locationService.askForLocationPermissionIfNeeded()

    override fun locationIsAllowed(): Publisher<Boolean> = locationService.locationIsAllowed()

    /**
     * Takes only the first emitted Location. A NoValue result and any upstream error both become
     * the fallback, so subscribers get a coordinate instead of a failure, and mapToDataState then
     * wraps it as a DataState.
     */
    override fun fetchCurrentLocation(fallback: Location.Value): Publisher<DataState<Location.Value, Throwable>> =
        locationService.fetchCurrentLocation()
            .first()
            .map {
                when (it) {
                    is Location.Value -> it
                    is Location.NoValue -> fallback
                }
            }
            .onErrorReturn { fallback }
            .mapToDataState()

    override fun fetchCurrentLocation(): Promise<Location> = locationService.fetchCurrentLocation()

    override fun distanceBetweenInMeters(location1: Location.Value, location2: Location.Value): Double =
        locationService.distanceBetweenInMeters(location1, location2)
}
