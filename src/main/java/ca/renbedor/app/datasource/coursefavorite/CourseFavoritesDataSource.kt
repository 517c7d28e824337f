/*
 * Loads the favorite courses of one card on one network from the golf API and returns them as
 * expiring values; the base class is given a disk cache that serializes CourseListResponse with
 * the supplied Json parser.
 */
package ca.renbedor.app.datasource.coursefavorite

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.GolfNetApi
import ca.renbedor.app.model.CourseListResponse
import ca.renbedor.app.service.storage.DiskStorage
import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.json.Json

class CourseFavoritesDataSource(private val golfNetApi: GolfNetApi, diskStorage: DiskStorage, jsonParser: Json) :
    BaseExpiringDataSource<CourseFavoritesDataSourceRequest, CourseListResponse, ExpiringValue<CourseListResponse>>(
        DiskCacheDataSource(
            diskStorage,
            jsonParser,
            CourseListResponse.serializer()
        )
    ) {

    override fun internalRead(request: CourseFavoritesDataSourceRequest): Promise<ExpiringValue<CourseListResponse>> {
        // Only a successful response is turned into an ExpiringValue, built from the response and
        // this request.
        return golfNetApi.fetchFavorites(request.networkId, request.renbeDorCardId, null).onSuccessReturn {
            Promise.resolve(ExpiringValue.build(it, request))
        }
    }
}
