/*
 * Serializable envelope pairing a success flag with a HallOfFameSectionItems payload in data.
 */
package ca.renbedor.app.http.response

import kotlinx.serialization.Serializable

@Serializable
data class HallOfFameSectionItemsResponse(
    val success: Boolean,
    val data: HallOfFameSectionItems
)
