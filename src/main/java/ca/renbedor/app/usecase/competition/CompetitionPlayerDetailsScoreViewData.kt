/*
 * Holds a player's competition score as display text: current round, its progress, running total
 * and each round.
 */
package ca.renbedor.app.usecase.competition

data class CompetitionPlayerDetailsScoreViewData(
    val currentRoundNumber: Int,
    val currentRoundScore: String,
    val currentRoundProgress: String,
    val totalScore: String,
    val rounds: List<CompetitionPlayerDetailsRoundViewData>,
)
