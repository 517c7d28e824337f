/*
 * One statistic row for player details: a value with an optional suffix, a label, and an optional
 * percentage.
 */
package ca.renbedor.app.vmd.competition.playerdetails

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

data class CompetitionPlayerDetailsStatsContent(
    override val identifier: String,
    val value: String,
    val valueSuffix: String?,
    val name: String,
    val percentage: Double?,
) : VMDIdentifiableContent
