/*
 * Holds the preformatted text fields of a shared score card and a sponsor flag.
 */
package ca.renbedor.app.usecase.score.sharescore

data class PostScoreScoreViewData(
    val courseName: String,
    val date: String,
    val showSponsor: Boolean,
    val score: String,
    val teeInfo: String,
    val teeStats: String,
    val numberHoles: String
)
