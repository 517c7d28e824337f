/*
 * Holds one player's scorecard row as display-ready strings, with the holes split into front-nine
 * and back-nine lists.
 */
package ca.renbedor.app.usecase.score.card

data class ScorecardPlayerViewData(
    val uniqueId: String,
    val name: String,
    val initial: String,
    val imageUrl: String?,
    val teeInfo: String,
    val scoreToPar: String,
    val frontNine: List<ScorecardHoleViewData>,
    val backNine: List<ScorecardHoleViewData>
)
