/*
 * Loads one competition's leaderboard from CompetitionsApi and wraps it as an expiring value. A
 * DiskCacheDataSource on CompetitionLeaderboardResponse's serializer is handed to the base class
 * as its cache layer, and the base class calls internalRead.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.datasource.DiskCacheDataSource
import ca.renbedor.app.http.CompetitionsApi
import ca.renbedor.app.model.competition.CompetitionLeaderboardResponse
import ca.renbedor.app.service.storage.DiskStorage
import com.dralanor.trikot.datasources.BaseExpiringDataSource
import com.dralanor.trikot.datasources.ExpiringValue
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.json.Json

class CompetitionLeaderboardDataSource(
    private val competitionsApi: CompetitionsApi,
    diskStorage: DiskStorage,
    jsonParser: Json
) : BaseExpiringDataSource<CompetitionLeaderboardDataSourceRequest, CompetitionLeaderboardResponse, ExpiringValue<CompetitionLeaderboardResponse>>(
    DiskCacheDataSource(diskStorage, jsonParser, CompetitionLeaderboardResponse.serializer())
) {

    /**
     * competitionId selects both the leaderboard fetched here and the request's cache key
     * leaderboard_<id>, so each competition has its own cached board.
     */
    override fun internalRead(request: CompetitionLeaderboardDataSourceRequest): Promise<ExpiringValue<CompetitionLeaderboardResponse>> =
        competitionsApi.fetchLeaderboard(request.competitionId)
            .onSuccessReturn {
                // The response is wrapped whole, matching the serializer given to the disk cache.
                Promise.resolve(ExpiringValue.build(it, request))
            }
        .onError { print("Fetch competitions error: $it") }
}
