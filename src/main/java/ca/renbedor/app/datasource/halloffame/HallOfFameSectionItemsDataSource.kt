/*
 * Serves the items of a single hall of fame section from a disk cache backed by the API. The
 * request's sectionId picks which section the API returns, and the same id forms the request's
 * cache id and path. As a result, each section gets its own entry.
 */
package ca.renbedor.app.datasource.halloffame

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.http.response.HallOfFameSectionItemsResponse
import ca.renbedor.app.service.storage.DiskStorage

import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.json.Json

class HallOfFameSectionItemsDataSource(
    private val renbeDorApiV2: RenbeDorApiV2,
    diskStorage: DiskStorage,
    jsonParser: Json
) : BaseExpiringDataSource<HallOfFameSectionItemsDataSourceRequest, HallOfFameSectionItemsResponse, ExpiringValue<HallOfFameSectionItemsResponse>>(
    DiskCacheDataSource(diskStorage, jsonParser, HallOfFameSectionItemsResponse.serializer())
) {

    override fun internalRead(request: HallOfFameSectionItemsDataSourceRequest) =
        renbeDorApiV2.fetchHallOfFameSectionItems(request.sectionId).onSuccessReturn {
            // Wrapping the response with the request ties the value to that request's expiry
            // settings.
            Promise.resolve(ExpiringValue.build(it, request))
        }
}
