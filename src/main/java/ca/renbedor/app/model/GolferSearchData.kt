/*
 * Serializable wrapper holding the list of golfer results returned by a search.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class GolferSearchData(
    val results: List<GolferLightWeight>
)
