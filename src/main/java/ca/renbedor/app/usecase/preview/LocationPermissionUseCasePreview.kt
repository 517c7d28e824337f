/*
 * Preview permission use case whose flag stream emits the constructor value once; the permission
 * request does nothing, so that value never changes.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.usecase.location.LocationPermissionUseCase

import com.dralanor.trikot.streams.reactive.just

import org.reactivestreams.Publisher

class LocationPermissionUseCasePreview(
    locationAllowed: Boolean = true
) : LocationPermissionUseCase {

    override var isLocationAllowed: Publisher<Boolean> = just(locationAllowed)

    override fun askForLocationPermissionIfNeeded() {
    }
}
