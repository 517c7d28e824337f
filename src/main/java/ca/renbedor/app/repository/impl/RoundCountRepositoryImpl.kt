/*
 * Exposes cached member round counts keyed by network, card and range. A refresh sends the same
 * request in REFRESH_CACHE mode through the shared helper, so it targets the cache entry that
 * roundCount reads.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.datasource.member.roundcount.MemberRoundCountDataSource
import ca.renbedor.app.datasource.member.roundcount.MemberRoundCountDataSourceRequest
import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.model.MemberRoundCount
import ca.renbedor.app.repository.RoundCountRepository

import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

class RoundCountRepositoryImpl(private val dataSource: MemberRoundCountDataSource) : RoundCountRepository {

    override fun roundCount(networkId: Int, renbeDorCardId: String, range: String, requestType: DataSourceRequest.Type) = readDataSource(networkId, renbeDorCardId, range, requestType)

    override fun refreshRoundCount(networkId: Int, renbeDorCardId: String, range: String) {
        readDataSource(networkId, renbeDorCardId, range, DataSourceRequest.Type.REFRESH_CACHE)
    }

    private fun readDataSource(networkId: Int, renbeDorCardId: String, range: String, requestType: DataSourceRequest.Type): Publisher<DataState<MemberRoundCount, Throwable>> {
        // The cache id joins the three keys with no separator; for example, network 5, card "A1"
        // and range "year" give "5A1year". Each state's data is replaced by its value field.
        return dataSource.read(MemberRoundCountDataSourceRequest("$networkId$renbeDorCardId$range", networkId, renbeDorCardId, range, requestType)).mapDataStateData { it.value }
    }
}
