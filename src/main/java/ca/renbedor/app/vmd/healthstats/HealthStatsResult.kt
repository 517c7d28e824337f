/*
 * Gives the three states of a stats result: loading with a message, a list of rows, or an error
 * that offers a retry button. Because it is sealed, a when over it covers exactly these cases.
 */
package ca.renbedor.app.vmd.healthstats

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

sealed interface HealthStatsResult {
    data class Loading(val message: String) : HealthStatsResult

    data class Stats(val stats: List<ResultsStatsRow>) : HealthStatsResult

    data class Error(
        val icon: VMDImageResource,
        val message: String,
        val retryButton: VMDButtonViewModel<VMDTextContent>
    ) : HealthStatsResult
}
