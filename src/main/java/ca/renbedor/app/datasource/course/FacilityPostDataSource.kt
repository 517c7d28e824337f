/*
 * Loads the post list for one facility from RenbeDorApi and wraps it as an expiring value. The
 * base class receives a disk cache built from the storage, the JSON parser and the post-list
 * serializer.
 */
package ca.renbedor.app.datasource.course

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.RenbeDorApi
import ca.renbedor.app.model.CoursePostListResponse
import ca.renbedor.app.service.storage.DiskStorage

import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.json.Json

class FacilityPostDataSource(
    private val renbeDorApi: RenbeDorApi,
    diskStorage: DiskStorage,
    jsonParser: Json
) :
    BaseExpiringDataSource<FacilityPostDataSourceRequest, CoursePostListResponse, ExpiringValue<CoursePostListResponse>>(
        DiskCacheDataSource(diskStorage, jsonParser, CoursePostListResponse.serializer())
    ) {
    override fun internalRead(request: FacilityPostDataSourceRequest): Promise<ExpiringValue<CoursePostListResponse>> =
        renbeDorApi.facilityPosts(request.facilityId, null).onSuccessReturn {
            Promise.resolve(ExpiringValue.build(it, request))
        }
}
