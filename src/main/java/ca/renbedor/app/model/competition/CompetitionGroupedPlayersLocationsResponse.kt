/*
 * The serializable response body, a list of grouped player locations under the key data.
 */
package ca.renbedor.app.model.competition

import kotlinx.serialization.Serializable

@Serializable
data class CompetitionGroupedPlayersLocationsResponse(
    val data: List<CompetitionGroupedPlayersLocation>,
)
