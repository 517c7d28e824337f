/*
 * Pairs one scorecard header with an ordered list of player rows.
 */
package ca.renbedor.app.usecase.score.card

data class ScorecardViewData(
    val header: ScorecardHeaderViewData,
    val players: List<ScorecardPlayerViewData>
)
