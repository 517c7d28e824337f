/*
 * Serializable leaderboard snapshot holding the current round number and its players.
 */
package ca.renbedor.app.model.competition

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The current round number is read from the serialized "round_current" key.
 */
@Serializable
data class CompetitionLeaderboard(
    @SerialName("round_current")
    val currentRoundNumber: Int,
    val players: List<CompetitionLeaderboardPlayer>
)
