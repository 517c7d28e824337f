/*
 * Holds the course name, date text and sponsor flag for a scorecard header.
 */
package ca.renbedor.app.usecase.score.card

data class ScorecardHeaderViewData(
    val courseName: String,
    val date: String,
    val showSponsor: Boolean
)
