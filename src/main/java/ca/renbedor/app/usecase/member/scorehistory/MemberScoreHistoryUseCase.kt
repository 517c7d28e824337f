/*
 * Declares score history operations for the logged-in member or for any member by card id: history
 * streams, the filter choices offered to a member, and the current member's selected filter, which
 * is read as a stream and changed by value.
 */
package ca.renbedor.app.usecase.member.scorehistory

import ca.renbedor.app.model.ScoreHistoryFilter
import ca.renbedor.app.usecase.profile.scoreHistory.ScoreHistoryFilterOption
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface MemberScoreHistoryUseCase {
    val currentMemberSelectedFilterOption: Publisher<ScoreHistoryFilterOption>
    val defaultScoreHistoryFilterOption: ScoreHistoryFilterOption

    fun currentMemberScoreHistory(filter: ScoreHistoryFilter): Publisher<DataState<ScoreHistoryViewData, Throwable>>
    fun currentMemberLast20ScoreHistory(): Publisher<DataState<ScoreHistoryViewData, Throwable>>
    /**
     * Callers that omit the filter get year-to-date history.
     */
    fun memberScoreHistory(renbeDorCardId: String, filter: ScoreHistoryFilter = ScoreHistoryFilter.YEAR_TO_DATE): Publisher<DataState<ScoreHistoryViewData, Throwable>>

    fun currentMemberFilterOptions(): Publisher<List<ScoreHistoryFilterOption>>
    fun memberFilterOptions(renbeDorCardId: String): Publisher<List<ScoreHistoryFilterOption>>

    fun changeCurrentMemberSelectedFilterOption(optionValue: String)
}
