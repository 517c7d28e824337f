/*
 * Fetches the POI categories of one competition from CompetitionsApi and keeps them in a disk
 * cache. The base expiring data source receives a DiskCacheDataSource made from the categories
 * serializer and the Json parser. internalRead provides fresh data for a
 * CompetitionPOICategoriesDataSourceRequest.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.CompetitionsApi
import ca.renbedor.app.model.competition.CompetitionPOICategoriesResponse
import ca.renbedor.app.service.storage.DiskStorage

import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.json.Json

class CompetitionPOICategoriesDataSource(
    private val competitionsApi: CompetitionsApi,
    diskStorage: DiskStorage,
    jsonParser: Json
) :
    BaseExpiringDataSource<CompetitionPOICategoriesDataSourceRequest, CompetitionPOICategoriesResponse, ExpiringValue<CompetitionPOICategoriesResponse>>
        (DiskCacheDataSource(diskStorage, jsonParser, CompetitionPOICategoriesResponse.serializer())) {
    override fun internalRead(request: CompetitionPOICategoriesDataSourceRequest): Promise<ExpiringValue<CompetitionPOICategoriesResponse>> {
        return competitionsApi
            .fetchPOICategories(request.competitionId)
            .onSuccessReturn { Promise.resolve(ExpiringValue.build(it, request)) }
            .onError { print("Fetch POI categories error: ${it}") }
    }
}
