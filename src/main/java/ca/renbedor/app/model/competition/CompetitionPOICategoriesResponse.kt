/*
 * Decodes a JSON response whose top-level "data" key holds the category list.
 */
package ca.renbedor.app.model.competition

import kotlinx.serialization.Serializable

@Serializable
data class CompetitionPOICategoriesResponse(
    val data: List<CompetitionPOICategory>
)
