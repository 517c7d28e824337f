/*
 * Fetches grouped player locations for one competition straight from CompetitionsApi, with no disk
 * cache.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.http.CompetitionsApi
import ca.renbedor.app.model.competition.CompetitionGroupedPlayersLocationsResponse

import com.dralanor.trikot.datasources.BaseHotDataSource
import com.dralanor.trikot.streams.reactive.promise.Promise

class CompetitionPlayerLocationsDataSource(private val competitionsApi: CompetitionsApi) :
    BaseHotDataSource<CompetitionPlayerLocationsDataSourceRequest, CompetitionGroupedPlayersLocationsResponse>(null) {
    override fun internalRead(request: CompetitionPlayerLocationsDataSourceRequest): Promise<CompetitionGroupedPlayersLocationsResponse> {
        return competitionsApi
            .fetchPlayerLocations(request.competitionId)
            .onError { print("Fetch player locations error: $it") }
    }
}
