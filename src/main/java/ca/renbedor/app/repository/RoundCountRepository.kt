/*
 * Declares round counts keyed by network, card id and range string as a DataState stream.
 * requestType defaults to USE_CACHE, while the void refresh takes the same three keys but no
 * request type.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.MemberRoundCount
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface RoundCountRepository {
    fun roundCount(
        networkId: Int,
        renbeDorCardId: String,
        range: String,
        requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE
    ): Publisher<DataState<MemberRoundCount, Throwable>>
    fun refreshRoundCount(networkId: Int, renbeDorCardId: String, range: String)
}
