/*
 * Declares handicap history as lists of points wrapped in DataState, either for a given network
 * and card id or for the current member, each narrowed by a HandicapHistoryFilter.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.HandicapHistoryFilter
import ca.renbedor.app.model.MemberHandicapHistoryPoint
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface MemberHandicapHistoryRepository {
    fun memberHandicapHistory(
        networkId: Int,
        renbeDorCardId: String,
        filter: HandicapHistoryFilter,
    ): Publisher<DataState<List<MemberHandicapHistoryPoint>, Throwable>>
    fun currentMemberHandicapHistory(
        filter: HandicapHistoryFilter
    ): Publisher<DataState<List<MemberHandicapHistoryPoint>, Throwable>>

    /**
     * The animation flag is read once as a Promise of Boolean and cleared through the void method
     * below, which returns no result.
     */
    fun shouldShowAnimationForScrollableContent(): Promise<Boolean>
    fun markAnimationForScrollableContentAsSeen()
}
