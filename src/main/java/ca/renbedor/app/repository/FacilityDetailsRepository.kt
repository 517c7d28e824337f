/*
 * Declares a facility details stream keyed by facility id; it has no matching refresh call.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.FacilityDetails
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface FacilityDetailsRepository {
    fun facilityDetails(facilityId: Int): Publisher<DataState<FacilityDetails, Throwable>>
}
