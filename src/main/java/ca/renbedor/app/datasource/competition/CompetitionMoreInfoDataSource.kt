/*
 * Fetches a competition's more-info response from CompetitionsApi and caches it on disk. The
 * constructor builds a DiskCacheDataSource from the response serializer and the Json parser and
 * passes it to the base expiring data source. internalRead supplies the fresh value over the
 * network.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.CompetitionsApi
import ca.renbedor.app.model.competition.CompetitionMoreInfoResponse
import ca.renbedor.app.service.storage.DiskStorage

import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.json.Json

class CompetitionMoreInfoDataSource(
    private val competitionsApi: CompetitionsApi,
    diskStorage: DiskStorage,
    jsonParser: Json
) :
    BaseExpiringDataSource<CompetitionMoreInfoDataSourceRequest, CompetitionMoreInfoResponse, ExpiringValue<CompetitionMoreInfoResponse>>
        (DiskCacheDataSource(diskStorage, jsonParser, CompetitionMoreInfoResponse.serializer())) {
    override fun internalRead(request: CompetitionMoreInfoDataSourceRequest): Promise<ExpiringValue<CompetitionMoreInfoResponse>> {
        return competitionsApi
            .fetchMoreInfo(request.competitionId)
            .onSuccessReturn { Promise.resolve(ExpiringValue.build(it, request)) }
            .onError { print("Fetch more info error: ${it}") }
    }
}
