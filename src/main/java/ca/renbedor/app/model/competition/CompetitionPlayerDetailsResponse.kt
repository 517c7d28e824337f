/*
 * Wraps a CompetitionPlayerDetails value under a single data property for kotlinx.serialization.
 */
package ca.renbedor.app.model.competition

import kotlinx.serialization.Serializable

@Serializable
data class CompetitionPlayerDetailsResponse(
    val data: CompetitionPlayerDetails
)
