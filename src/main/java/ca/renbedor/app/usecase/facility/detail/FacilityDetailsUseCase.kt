/*
 * Contract for streaming the view data of one facility, wrapped in a data state.
 */
package ca.renbedor.app.usecase.facility.detail

import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface FacilityDetailsUseCase {
    fun facilityDetails(facilityId: Int): Publisher<DataState<FacilityDetailsViewData, Throwable>>
}
