/*
 * Declares how callers stream member health statistics as data states, ask for a refresh, and read
 * or change the selected time filter.
 */
package ca.renbedor.app.usecase.healthstats

import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface QueryHealthStatsUseCase {
    fun healthStats(): Publisher<DataState<HealthStatsViewData, Throwable>>
    fun refreshHealthStats()
    fun changeSelectedFilterOption(optionValue: String)

    val filterOptions: List<HealthStatsFilterOption>
    val selectedFilterOption: Publisher<HealthStatsFilterOption>
}
