/*
 * Contract for a range-filtered statistics summary: fixed range options, the selected option as a
 * stream, the summary state stream, a refresh trigger and a setter taking an option value.
 */
package ca.renbedor.app.usecase.profile.statisticsSummary

import ca.renbedor.app.usecase.member.statistics.StatisticsSummaryViewData
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface StatisticsSummaryUseCase {
    val rangeOptions: List<StatisticsSummaryRangeOption>
    val selectedRangeOption: Publisher<StatisticsSummaryRangeOption>

    fun statisticsSummary(): Publisher<DataState<StatisticsSummaryViewData, Throwable>>

    fun refreshStatisticsSummary()
    fun changeSelectedFilterOption(optionValue: String)
}
