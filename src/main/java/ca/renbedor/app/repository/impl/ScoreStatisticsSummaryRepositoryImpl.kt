/*
 * Reads a member's score statistics summary for a range from a data source. Both public methods go
 * through readDataSource: one passes the caller's request type and returns the stream, and the
 * other forces REFRESH_CACHE and keeps no publisher. Each DataState's data is mapped to its value
 * before it is returned.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.datasource.member.statistics.MemberScoreStatisticsSummaryDataSource
import ca.renbedor.app.datasource.member.statistics.MemberScoreStatisticsSummaryDataSourceRequest
import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.model.MemberScoreStatisticsSummary
import ca.renbedor.app.repository.ScoreStatisticsSummaryRepository

import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

internal class ScoreStatisticsSummaryRepositoryImpl(
    private val dataSource: MemberScoreStatisticsSummaryDataSource
) : ScoreStatisticsSummaryRepository {

    override fun scoreStatisticsSummary(
        networkId: Int,
        renbeDorCardId: String,
        range: String,
        requestType: DataSourceRequest.Type
    ): Publisher<DataState<MemberScoreStatisticsSummary, Throwable>> =
        readDataSource(networkId, renbeDorCardId, range, requestType)

    override fun refreshScoreStatisticsSummary(networkId: Int, renbeDorCardId: String, range: String) {
        // Only the REFRESH_CACHE read is issued; its publisher is not kept.
        readDataSource(networkId, renbeDorCardId, range, DataSourceRequest.Type.REFRESH_CACHE)
    }

    /**
     * The cache key joins a prefix, the card id and the range, so card "C9" with range "1Y" gives
     * "memberScoreStatisticsC91Y". The networkId is sent with the request but is not part of the
     * key.
     */
    private fun readDataSource(
        networkId: Int,
        renbeDorCardId: String,
        range: String,
        requestType: DataSourceRequest.Type
    ): Publisher<DataState<MemberScoreStatisticsSummary, Throwable>> =
        dataSource.read(
            MemberScoreStatisticsSummaryDataSourceRequest(
                "memberScoreStatistics$renbeDorCardId$range",
                networkId,
                renbeDorCardId, range, requestType
            )
        ).mapDataStateData { it.value }
}
