/*
 * Declares a stream of per-round tee-time data together with a refresh trigger.
 */
package ca.renbedor.app.usecase.competition

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.just
import org.reactivestreams.Publisher

interface CompetitionTeeTimesUseCase {

    /**
     * Called with no argument, the filter publisher emits one value from just.
     */
    fun data(
        filter: Publisher<String> = just("")
    ): Publisher<DataState<List<CompetitionTeeTimesViewData>, Throwable>>

    fun refresh()
}
