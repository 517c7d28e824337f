/*
 * Contract for handicap history as streams of DataState-wrapped graph points, either for the
 * current member or for a given card id with a filter. It also supplies the list of filter options
 * and a scrollable-content animation flag that callers can mark as seen.
 */
package ca.renbedor.app.usecase.member.handicaphistory

import ca.renbedor.app.model.HandicapHistoryFilter
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface MemberHandicapHistoryUseCase {
    fun currentMemberHandicapHistory(filter: HandicapHistoryFilter): Publisher<DataState<List<HandicapHistoryGraphDataPoint>, Throwable>>
    fun memberHandicapHistory(renbeDorCardId: String, filter: HandicapHistoryFilter): Publisher<DataState<List<HandicapHistoryGraphDataPoint>, Throwable>>
    fun filterOptions(): List<HandicapHistoryFilterOption>
    fun shouldShowAnimationForScrollableContent(): Promise<Boolean>
    fun markAnimationForScrollableContentAsSeen()
}
