/*
 * Fetches a page of facilities that match a search type, keywords and location. The response is
 * stored through a disk cache that keeps FacilitiesResponse as JSON. Each successful result is
 * wrapped in an ExpiringValue tied to the request, so its expiry and cache path come from
 * FacilityListDataSourceRequest.
 */
package ca.renbedor.app.datasource.facility

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.GolfNetApi
import ca.renbedor.app.model.FacilitiesResponse
import ca.renbedor.app.service.storage.DiskStorage
import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.json.Json

class FacilityListDataSource(
    private val golfNetApi: GolfNetApi,
    diskStorage: DiskStorage,
    jsonParser: Json
) : BaseExpiringDataSource<FacilityListDataSourceRequest, FacilitiesResponse, ExpiringValue<FacilitiesResponse>>(
    dataSource = DiskCacheDataSource(
        diskStorage = diskStorage,
        jsonParser = jsonParser,
        serializer = FacilitiesResponse.serializer()
    )
) {
    /**
     * All five search fields go to the API in this order, with skip and take used for paging.
     * Unlike FacilityDetailsDataSource, no error handler is attached here.
     */
    override fun internalRead(request: FacilityListDataSourceRequest): Promise<ExpiringValue<FacilitiesResponse>> {
        return golfNetApi.fetchFacilities(
            request.facilitySearchType,
            request.keywords,
            request.location,
            request.skip,
            request.take
        )
            .onSuccessReturn { facilitiesResponse ->
                Promise.resolve(ExpiringValue.build(data = facilitiesResponse, request = request))
            }
    }
}
