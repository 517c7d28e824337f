/*
 * Contract for observing location permission and requesting it.
 */
package ca.renbedor.app.usecase.location

import org.reactivestreams.Publisher

interface LocationPermissionUseCase {
    var isLocationAllowed: Publisher<Boolean>
    fun askForLocationPermissionIfNeeded()
}
