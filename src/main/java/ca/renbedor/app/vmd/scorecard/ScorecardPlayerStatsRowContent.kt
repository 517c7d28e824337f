/*
 * One row of stat cells in list order, tagged with its row type.
 */
package ca.renbedor.app.vmd.scorecard

data class ScorecardPlayerStatsRowContent(
    val type: ScorecardPlayerStatsRowType,
    val data: List<ScorecardPlayerStatValue>
)
