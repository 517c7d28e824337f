/*
 * Contract for platform location access: prompting for permission, observing whether access is
 * allowed, fetching once, and measuring distances.
 */
package ca.renbedor.app.service.location

import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface LocationService {
    fun askForLocationPermissionIfNeeded()

    fun locationIsAllowed(): Publisher<Boolean>

    fun fetchCurrentLocation(): Promise<Location>

    fun distanceBetweenInMeters(location1: Location.Value, location2: Location.Value): Double
}
