/*
 * Reads health statistics for a card id, either for a text filter or for a single game, through
 * one data source whose responses are unwrapped to their stats. Every call goes through
 * readDataSource; the calls differ only in the query type and the cache mode.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.datasource.healthstats.QueryHealthStatsDataSource
import ca.renbedor.app.datasource.healthstats.QueryHealthStatsDataSourceRequest
import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.http.QueryHealthStatsType
import ca.renbedor.app.model.QueryHealthStatsStatisticsData
import ca.renbedor.app.repository.HealthStatsRepository
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import org.reactivestreams.Publisher

class HealthStatsRepositoryImpl(
    private val dataSource: QueryHealthStatsDataSource
) : HealthStatsRepository {
    override fun queryHealthStats(renbeDorCardId: String, filter: String): Publisher<DataState<QueryHealthStatsStatisticsData, Throwable>> {
        return readDataSource(
            renbeDorCardId,
            QueryHealthStatsType.Filter(filter),
            DataSourceRequest.Type.USE_CACHE
        ).mapData { it.stats }
    }

    /**
     * Issues the filter query with REFRESH_CACHE rather than USE_CACHE; the resulting publisher is
     * not returned to the caller.
     */
    override fun refreshQueryHealthStats(renbeDorCardId: String, filter: String) {
        readDataSource(
            renbeDorCardId,
            QueryHealthStatsType.Filter(filter),
            DataSourceRequest.Type.REFRESH_CACHE
        )
    }

    override fun queryGameHealthStats(renbeDorCardId: String, gameId: String): Publisher<DataState<QueryHealthStatsStatisticsData, Throwable>> {
        return readDataSource(
            renbeDorCardId,
            QueryHealthStatsType.Game(gameId),
            DataSourceRequest.Type.USE_CACHE
        ).mapData { it.stats }
    }

    /**
     * Builds the request from the card id, query type and cache mode, then unwraps each state's
     * value so the public methods only need to pick out stats.
     */
    private fun readDataSource(renbeDorCardId: String, queryHealthStatsType: QueryHealthStatsType, dataSourceRequestType: DataSourceRequest.Type) = dataSource.read(
        QueryHealthStatsDataSourceRequest(
            renbeDorCardId,
            queryHealthStatsType,
            dataSourceRequestType
        )
    ).mapDataStateData { it.value }
}
