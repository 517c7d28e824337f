/*
 * Exposes one stream of loading states carrying the nearby facility list or a Throwable.
 */
package ca.renbedor.app.usecase.facility.nearest

import ca.renbedor.app.usecase.facility.FacilityListViewData
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface NearestFacilitiesUseCase {
    fun facilitiesPublisher(): Publisher<DataState<List<FacilityListViewData>, Throwable>>
}
