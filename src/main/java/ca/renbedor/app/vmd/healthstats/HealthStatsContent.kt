/*
 * Lists the two shapes the content of a HealthStatsViewModel can take, so a when over it needs
 * only these two branches to be exhaustive.
 */
package ca.renbedor.app.vmd.healthstats

import ca.renbedor.app.viewmodels.common.YesNoButtonContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

sealed interface HealthStatsContent {
    /**
     * content is nullable, so a picker can hold its yes/no button without any stats.
     */
    data class StatsPicker(
        val yesNoButton: YesNoButtonContent,
        val content: StatsContent?
    ) : HealthStatsContent

    data class RequestPermission(
        val icon: VMDImageResource,
        val title: String,
        val message: String,
        val button: VMDButtonViewModel<VMDTextContent>
    ) : HealthStatsContent
}
