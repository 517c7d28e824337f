/*
 * Contract for the member statistics summary: range filter options, the current selection as a
 * stream, a way to change it, and the summary as a DataState stream for the logged-in user or a
 * given card id.
 */
package ca.renbedor.app.usecase.member.statistics

import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface MemberScoreStatisticsSummaryUseCase {
    val rangeOptions: List<StatisticsSummaryFilterOption>

    val selectedOption: Publisher<StatisticsSummaryFilterOption>
    fun changeSelectedOption(optionValue: String)

    fun currentMemberScoreStatisticsSummary(range: String):
            Publisher<DataState<StatisticsSummaryViewData, Throwable>>

    fun memberScoreStatisticsSummary(renbeDorCardId: String, range: String):
            Publisher<DataState<StatisticsSummaryViewData, Throwable>>
}
