/*
 * Reads one facility's details from the data source and maps each data state's data to the
 * FacilityDetails it carries.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.datasource.facility.FacilityDetailsDataSource
import ca.renbedor.app.datasource.facility.FacilityDetailsDataSourceRequest
import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.model.FacilityDetails
import ca.renbedor.app.repository.FacilityDetailsRepository
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

class FacilityDetailsRepositoryImpl(
    private val dataSource: FacilityDetailsDataSource
) : FacilityDetailsRepository {
    override fun facilityDetails(facilityId: Int): Publisher<DataState<FacilityDetails, Throwable>> {
        // The request key is "facilityDetail" followed by the ID, so facility 42 uses
        // "facilityDetail42" and each facility gets its own key.
        return dataSource.read(FacilityDetailsDataSourceRequest(facilityId, "facilityDetail$facilityId")).mapDataStateData { it.value }
    }
}
