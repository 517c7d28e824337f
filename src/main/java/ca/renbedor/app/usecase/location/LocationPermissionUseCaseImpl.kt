/*
 * Forwards location permission state and requests to LocationService.
 */
package ca.renbedor.app.usecase.location

import ca.renbedor.app.service.location.LocationService
import org.reactivestreams.Publisher

class LocationPermissionUseCaseImpl(
    private val locationService: LocationService,
) : LocationPermissionUseCase {
    /**
     * Obtained once at construction; because it is a var, callers may replace it.
     */
    override var isLocationAllowed: Publisher<Boolean> = locationService.locationIsAllowed()

    override fun askForLocationPermissionIfNeeded() {
        locationService.askForLocationPermissionIfNeeded()
    }
}
