/*
 * Searches for courses by optional keywords and a location through the golf API and returns the
 * response as an expiring value; like the favorites source, it gives the base class a disk cache
 * that serializes CourseListResponse with the supplied Json parser.
 */
package ca.renbedor.app.datasource.courselist

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.GolfNetApi
import ca.renbedor.app.model.CourseListResponse
import ca.renbedor.app.service.storage.DiskStorage
import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.json.Json

class CourseListDataSource(private val golfNetApi: GolfNetApi, diskStorage: DiskStorage, jsonParser: Json) :
    BaseExpiringDataSource<CourseListDataSourceRequest, CourseListResponse, ExpiringValue<CourseListResponse>>(
        DiskCacheDataSource(
            diskStorage,
            jsonParser,
            CourseListResponse.serializer()
        )
    ) {

    override fun internalRead(request: CourseListDataSourceRequest): Promise<ExpiringValue<CourseListResponse>> {
        // The third argument is always null here, and a successful response becomes an
        // ExpiringValue built with this request.
        return golfNetApi.fetchCourses(request.keywords, request.location, null).onSuccessReturn {
            Promise.resolve(ExpiringValue.build(it, request))
        }
    }
}
