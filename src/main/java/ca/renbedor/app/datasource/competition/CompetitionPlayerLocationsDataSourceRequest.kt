/*
 * Describes a player-locations read for one competition, with no expiry or path.
 */
package ca.renbedor.app.datasource.competition

import com.dralanor.trikot.datasources.DataSourceRequest

class CompetitionPlayerLocationsDataSourceRequest(
    val competitionId: Int,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.REFRESH_CACHE
) : DataSourceRequest {
    override val cacheableId: String = "competitionPlayerLocations_${competitionId}"
}
