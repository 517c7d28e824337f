/*
 * Serves the list of hall of fame sections from a disk cache backed by the API. The base class
 * holds a DiskCacheDataSource that decodes with the sections response serializer. internalRead
 * supplies the network read, and the API call takes no arguments.
 */
package ca.renbedor.app.datasource.halloffame

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.http.response.HallOfFameSectionsResponse
import ca.renbedor.app.service.storage.DiskStorage

import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.json.Json

class HallOfFameSectionsDataSource(
    private val renbeDorApiV2: RenbeDorApiV2,
    diskStorage: DiskStorage,
    jsonParser: Json
) : BaseExpiringDataSource<HallOfFameSectionsDataSourceRequest, HallOfFameSectionsResponse, ExpiringValue<HallOfFameSectionsResponse>>(
    DiskCacheDataSource(diskStorage, jsonParser, HallOfFameSectionsResponse.serializer())
) {

    override fun internalRead(request: HallOfFameSectionsDataSourceRequest) =
        renbeDorApiV2.fetchHallOfFameSections().onSuccessReturn {
            // The response is paired with the request, whose expiredInMilliseconds defaults to
            // five minutes.
            Promise.resolve(ExpiringValue.build(it, request))
        }
}
