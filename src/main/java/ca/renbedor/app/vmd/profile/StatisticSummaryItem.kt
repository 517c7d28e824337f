/*
 * One statistic summary entry for a declarative list, holding an identifier, display texts, an
 * icon, a color style and a loading flag.
 */
package ca.renbedor.app.vmd.profile

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class StatisticSummaryItem(
    override val identifier: String,
    val title: String,
    val subtitle: String,
    val value: String,
    val icon: VMDImageResource,
    val style: StatisticSummaryItemStyle,
    val isLoading: Boolean
) : VMDIdentifiableContent
