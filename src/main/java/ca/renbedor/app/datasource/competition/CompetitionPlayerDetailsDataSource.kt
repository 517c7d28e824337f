/*
 * Fetches the details of one player in one competition from CompetitionsApi and caches them on
 * disk. The base expiring data source gets a DiskCacheDataSource made from the details serializer
 * and the Json parser. Given a CompetitionPlayerDetailsDataSourceRequest, internalRead passes both
 * ids to the API and wraps the result.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.CompetitionsApi
import ca.renbedor.app.model.competition.CompetitionPlayerDetailsResponse
import ca.renbedor.app.service.storage.DiskStorage

import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.json.Json

class CompetitionPlayerDetailsDataSource(
    private val competitionsApi: CompetitionsApi,
    diskStorage: DiskStorage,
    jsonParser: Json
) :
    BaseExpiringDataSource<CompetitionPlayerDetailsDataSourceRequest, CompetitionPlayerDetailsResponse, ExpiringValue<CompetitionPlayerDetailsResponse>>
        (DiskCacheDataSource(diskStorage, jsonParser, CompetitionPlayerDetailsResponse.serializer())) {
    override fun internalRead(request: CompetitionPlayerDetailsDataSourceRequest): Promise<ExpiringValue<CompetitionPlayerDetailsResponse>> {
        return competitionsApi
            .fetchPlayerDetails(request.competitionId, request.playerId)
            .onSuccessReturn { Promise.resolve(ExpiringValue.build(it, request)) }
            .onError { print("Fetch competitions error: $it") }
    }
}
