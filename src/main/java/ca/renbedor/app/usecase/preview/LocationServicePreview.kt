/*
 * Preview LocationService that reports location as allowed, yet resolves the current location to
 * NoValue and makes up distances.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.service.location.Location
import ca.renbedor.app.service.location.LocationService

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.random.Random

import org.reactivestreams.Publisher

class LocationServicePreview : LocationService {

    override fun locationIsAllowed(): Publisher<Boolean> = just(true)

    override fun fetchCurrentLocation(): Promise<Location> = Promise.resolve(Location.NoValue)

    /**
     * Ignores both locations and returns a new random value from 10.0 up to, but not including,
     * 100.0 on each call.
     */
    override fun distanceBetweenInMeters(location1: Location.Value, location2: Location.Value): Double {
        return Random.nextDouble(10.0, 100.0)
    }

    override fun askForLocationPermissionIfNeeded() {
    }
}
