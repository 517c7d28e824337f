/*
 * Fetches a competition's social news feed from CompetitionsApi and caches it on disk. The
 * constructor builds a DiskCacheDataSource from the news response serializer and the Json parser
 * for the base expiring data source. internalRead does the network fetch for a
 * CompetitionSocialFeedDataSourceRequest.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.CompetitionsApi
import ca.renbedor.app.model.competition.CompetitionSocialNewsResponse
import ca.renbedor.app.service.storage.DiskStorage

import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.serialization.json.Json

class CompetitionSocialFeedDataSource(
    private val competitionsApi: CompetitionsApi,
    diskStorage: DiskStorage,
    jsonParser: Json
) :
    BaseExpiringDataSource<CompetitionSocialFeedDataSourceRequest, CompetitionSocialNewsResponse, ExpiringValue<CompetitionSocialNewsResponse>>
        (DiskCacheDataSource(diskStorage, jsonParser, CompetitionSocialNewsResponse.serializer())) {
    override fun internalRead(request: CompetitionSocialFeedDataSourceRequest): Promise<ExpiringValue<CompetitionSocialNewsResponse>> {
        return competitionsApi
            .fetchSocialFeed(request.competitionId)
            .onSuccessReturn { Promise.resolve(ExpiringValue.build(it, request)) }
            .onError { print("Fetch social feed error: ${it}") }
    }
}
