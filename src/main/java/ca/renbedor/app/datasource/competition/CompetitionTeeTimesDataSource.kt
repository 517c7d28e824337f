/*
 * Loads a competition's tee times from CompetitionsApi and returns them as an expiring value. A
 * disk cache is built from the storage, the JSON parser and the response serializer, and it is
 * passed to the base class.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.CompetitionsApi
import ca.renbedor.app.model.competition.CompetitionTeeTimesResponse
import ca.renbedor.app.service.storage.DiskStorage

import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.json.Json

class CompetitionTeeTimesDataSource(
    private val competitionsApi: CompetitionsApi,
    diskStorage: DiskStorage,
    jsonParser: Json
) :
    BaseExpiringDataSource<CompetitionTeeTimesDataSourceRequest, CompetitionTeeTimesResponse, ExpiringValue<CompetitionTeeTimesResponse>>(
        DiskCacheDataSource(diskStorage, jsonParser, CompetitionTeeTimesResponse.serializer())
    ) {
    /**
     * Fetches by the request's competitionId and pairs the response with the request in an
     * ExpiringValue. A failure is printed with a "Fetch competitions error" prefix.
     */
    override fun internalRead(request: CompetitionTeeTimesDataSourceRequest): Promise<ExpiringValue<CompetitionTeeTimesResponse>> {
        return competitionsApi
            .fetchTeeTimes(request.competitionId)
            .onSuccessReturn { Promise.resolve(ExpiringValue.build(it, request)) }
            .onError { print("Fetch competitions error: $it") }
    }
}
