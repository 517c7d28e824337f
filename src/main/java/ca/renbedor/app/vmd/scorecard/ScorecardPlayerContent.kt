/*
 * One player's scorecard entry: a header and stat rows, with the identifier that
 * VMDIdentifiableContent requires.
 */
package ca.renbedor.app.vmd.scorecard

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

data class ScorecardPlayerContent(
    override val identifier: String,
    val header: ScorecardPlayerHeaderContent,
    val statsRow: List<ScorecardPlayerStatsRowContent>
) : VMDIdentifiableContent
