/*
 * Serializable top-level envelope whose data field carries the golfer search results.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class GolferSearchResponse(
    val data: GolferSearchData
)
