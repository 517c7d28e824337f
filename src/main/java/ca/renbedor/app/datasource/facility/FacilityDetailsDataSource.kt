/*
 * Fetches one facility's details from the golf network API and hands them to the expiring base
 * class, which is built around a disk cache that stores FacilityDetails as JSON. internalRead
 * wraps the API result in an ExpiringValue built from the request, so the request's expiry and
 * cache path travel with the data.
 */
package ca.renbedor.app.datasource.facility

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.GolfNetApi
import ca.renbedor.app.model.FacilityDetails
import ca.renbedor.app.service.storage.DiskStorage
import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.json.Json

class FacilityDetailsDataSource(
    private val golfNetApi: GolfNetApi,
    diskStorage: DiskStorage,
    jsonParser: Json
) : BaseExpiringDataSource<FacilityDetailsDataSourceRequest, FacilityDetails, ExpiringValue<FacilityDetails>>(
    dataSource = DiskCacheDataSource(
        diskStorage = diskStorage,
        jsonParser = jsonParser,
        serializer = FacilityDetails.serializer()
    )
) {
    /**
     * Only the facility id is sent to the API. The request's cacheableId and requestType stay
     * local to the data source, and any error is printed with its throwable.
     */
    override fun internalRead(request: FacilityDetailsDataSourceRequest): Promise<ExpiringValue<FacilityDetails>> {
        val facilityId = request.facilityId
        return golfNetApi.fetchFacilityDetails(facilityId, null)
            .onSuccessReturn { facilityDetails ->
                Promise.resolve(ExpiringValue.build(data = facilityDetails, request = request))
            }
            .onError { throwable ->
                print("Facility detail error: $throwable")
            }
    }
}
