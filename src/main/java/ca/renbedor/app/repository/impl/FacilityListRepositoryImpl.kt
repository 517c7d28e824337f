/*
 * Builds facility list requests for the data source and maps each data state's data down to its
 * list of facilities. There are two query shapes: a Canada-wide listing with empty keywords and no
 * location, and an open search by keywords near a location. The two differ in the search type
 * value sent and in the last two numeric arguments.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.datasource.facility.FacilityListDataSource
import ca.renbedor.app.datasource.facility.FacilityListDataSourceRequest
import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.model.Facility
import ca.renbedor.app.repository.FacilityListRepository
import ca.renbedor.app.service.location.Location
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

class FacilityListRepositoryImpl(
    private val dataSource: FacilityListDataSource
) : FacilityListRepository {
    override fun facilityListInCanada(): Publisher<DataState<List<Facility>, Throwable>> {
        // Sends the "RenbeDor" search type with an empty keyword string, Location.NoValue, 0 and
        // 5000.
        return dataSource.read(
            FacilityListDataSourceRequest(
                FacilitySearchType.GOLF_CANADA.value,
                "",
                Location.NoValue,
                0,
                5000
            )
        ).mapDataStateData { it.value.data }
    }

    /**
     * Sends the "All" search type and passes location.rounded() rather than the raw location, with
     * 0 and 100 as the trailing arguments instead of 0 and 5000.
     */
    override fun facilityList(keywords: String, location: Location): Publisher<DataState<List<Facility>, Throwable>> {
        return dataSource.read(
            FacilityListDataSourceRequest(FacilitySearchType.ALL.value, keywords, location.rounded(), 0, 100)
        ).mapDataStateData { it.value.data }
    }
}
