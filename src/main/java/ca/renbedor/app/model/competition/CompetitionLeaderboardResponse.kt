/*
 * Wraps one competition leaderboard under the serialized "data" key for kotlinx.serialization
 * decoding.
 */
package ca.renbedor.app.model.competition

import kotlinx.serialization.Serializable

@Serializable
data class CompetitionLeaderboardResponse(
    val data: CompetitionLeaderboard
)
