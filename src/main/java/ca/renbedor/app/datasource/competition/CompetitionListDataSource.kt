/*
 * Loads the competition list for a language and member from CompetitionsApi and wraps it as an
 * expiring value. A DiskCacheDataSource on CompetitionsResponse's serializer is handed to the base
 * class as its cache layer.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.CompetitionsApi
import ca.renbedor.app.model.competition.CompetitionsResponse
import ca.renbedor.app.service.storage.DiskStorage
import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.json.Json

class CompetitionListDataSource(
    private val competitionsApi: CompetitionsApi,
    diskStorage: DiskStorage,
    jsonParser: Json
) : BaseExpiringDataSource<CompetitionListDataSourceRequest, CompetitionsResponse, ExpiringValue<CompetitionsResponse>>(
    DiskCacheDataSource(diskStorage, jsonParser, CompetitionsResponse.serializer())
) {

    /**
     * The request's language and memberId go straight to fetchCompetitions.
     */
    override fun internalRead(request: CompetitionListDataSourceRequest): Promise<ExpiringValue<CompetitionsResponse>> =
        competitionsApi.fetchCompetitions(request.language, request.memberId)
            .onSuccessReturn {
                // The response is wrapped whole, matching the serializer given to the disk cache.
                Promise.resolve(ExpiringValue.build(it, request))
            }
            .onError { print("Fetch competitions error: $it") }
}
