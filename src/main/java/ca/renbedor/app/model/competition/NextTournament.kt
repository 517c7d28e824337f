/*
 * Holds a tournament's name and its CompetitionType, serializable through kotlinx.serialization.
 */
package ca.renbedor.app.model.competition

import kotlinx.serialization.Serializable

@Serializable
data class NextTournament(
    val name: String,
    val type: CompetitionType
)
