/*
 * Fetches one competition's POI response from CompetitionsApi, with a disk cache in front of it.
 * The constructor hands the base expiring data source a DiskCacheDataSource built from the
 * response serializer and the Json parser. internalRead does the network fetch for a
 * CompetitionPOIDataSourceRequest.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.CompetitionsApi
import ca.renbedor.app.model.competition.CompetitionPOIResponse
import ca.renbedor.app.service.storage.DiskStorage

import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.json.Json

class CompetitionPOIDataSource(
    private val competitionsApi: CompetitionsApi,
    diskStorage: DiskStorage,
    jsonParser: Json
) :
    BaseExpiringDataSource<CompetitionPOIDataSourceRequest, CompetitionPOIResponse, ExpiringValue<CompetitionPOIResponse>>
        (DiskCacheDataSource(diskStorage, jsonParser, CompetitionPOIResponse.serializer())) {
    override fun internalRead(request: CompetitionPOIDataSourceRequest): Promise<ExpiringValue<CompetitionPOIResponse>> {
        return competitionsApi
            .fetchPOI(request.competitionId)
            .onSuccessReturn { Promise.resolve(ExpiringValue.build(it, request)) }
            .onError { print("Fetch POI error: ${it}") }
    }
}
