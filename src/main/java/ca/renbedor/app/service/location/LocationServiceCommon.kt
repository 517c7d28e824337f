/*
 * Adds a fetch that takes fallback coordinates and reports a DataState stream.
 */
package ca.renbedor.app.service.location

import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface LocationServiceCommon : LocationService {
    fun fetchCurrentLocation(fallback: Location.Value): Publisher<DataState<Location.Value, Throwable>>
}
