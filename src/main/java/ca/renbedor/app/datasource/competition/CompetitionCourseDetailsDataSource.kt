/*
 * Loads course details for one competition from CompetitionsApi and wraps the response as an
 * expiring value. A DiskCacheDataSource on CompetitionCourseDetailsResponse's serializer is passed
 * to the base class as its cache layer, and the base class calls internalRead.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.CompetitionsApi
import ca.renbedor.app.model.competition.CompetitionCourseDetailsResponse
import ca.renbedor.app.service.storage.DiskStorage
import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.json.Json

class CompetitionCourseDetailsDataSource(
    private val competitionsApi: CompetitionsApi,
    diskStorage: DiskStorage,
    jsonParser: Json
) : BaseExpiringDataSource<CompetitionCourseDetailsDataSourceRequest, CompetitionCourseDetailsResponse, ExpiringValue<CompetitionCourseDetailsResponse>>(
    DiskCacheDataSource(diskStorage, jsonParser, CompetitionCourseDetailsResponse.serializer())
) {

    /**
     * Only competitionId goes to the API. The same id also names the cache file through the
     * request's cacheableId, so two competitions never share an entry.
     */
    override fun internalRead(request: CompetitionCourseDetailsDataSourceRequest): Promise<ExpiringValue<CompetitionCourseDetailsResponse>> =
        competitionsApi.fetchCourseDetails(request.competitionId)
            .onSuccessReturn {
                // The response is stored whole, matching the serializer given to the disk cache.
                Promise.resolve(ExpiringValue.build(it, request))
            }
            .onError { print("Fetch course details error: $it") }
}
