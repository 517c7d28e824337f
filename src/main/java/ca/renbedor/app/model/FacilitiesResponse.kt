/*
 * Serializable list of Facility items; total is a separate field, not derived from the list size.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class FacilitiesResponse(
    val data: List<Facility>,
    val total: Int
)
