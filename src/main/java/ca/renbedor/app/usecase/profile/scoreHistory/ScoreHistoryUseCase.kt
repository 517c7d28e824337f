/*
 * Contract for score history: a stream of history states, a refresh trigger, the filter options
 * offered, the selected option, and a setter that takes the filter's value string.
 */
package ca.renbedor.app.usecase.profile.scoreHistory

import ca.renbedor.app.usecase.member.scorehistory.ScoreHistoryViewData
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface ScoreHistoryUseCase {
    fun scoreHistory(): Publisher<DataState<ScoreHistoryViewData, Throwable>>
    fun refreshScoreHistory()
    fun filterOptions(): Publisher<List<ScoreHistoryFilterOption>>
    val selectedFilterOption: Publisher<ScoreHistoryFilterOption>
    fun changeSelectedFilterOption(optionValue: String)
}
