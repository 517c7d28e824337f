/*
 * Serves the hall of fame course items from a disk cache backed by the API. The base class
 * receives a DiskCacheDataSource built with the response serializer, so cached JSON decodes to the
 * same type the API returns. internalRead supplies the network read.
 */
package ca.renbedor.app.datasource.halloffame

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.http.response.HallOfFameCourseItemsResponse
import ca.renbedor.app.service.storage.DiskStorage

import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.json.Json

class HallOfFameCourseItemsDataSource(
    private val renbeDorApiV2: RenbeDorApiV2,
    diskStorage: DiskStorage,
    jsonParser: Json
) : BaseExpiringDataSource<HallOfFameCourseItemDataSourceRequest, HallOfFameCourseItemsResponse, ExpiringValue<HallOfFameCourseItemsResponse>>(
    DiskCacheDataSource(diskStorage, jsonParser, HallOfFameCourseItemsResponse.serializer())
) {

    override fun internalRead(request: HallOfFameCourseItemDataSourceRequest) =
        renbeDorApiV2.fetchHallOfFameCourseItems().onSuccessReturn {
            // Wraps the response with its request, which carries the expiry time and the cache id
            // and path, before handing it to the base class.
            Promise.resolve(ExpiringValue.build(it, request))
        }
}
