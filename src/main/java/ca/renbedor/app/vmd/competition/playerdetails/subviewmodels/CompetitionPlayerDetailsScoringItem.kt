/*
 * Describes one scoring cell: its text, a column style and an optional background icon.
 */
package ca.renbedor.app.vmd.competition.playerdetails.subviewmodels

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

data class CompetitionPlayerDetailsScoringItem(
    val value: String,
    val style: CompetitionPlayerDetailsScoringItemStyle,
    val backgroundIcon: VMDImageResource?
)
