/*
 * Serializable response carrying a success flag and the hall of fame section list wrapper.
 */
package ca.renbedor.app.http.response

import kotlinx.serialization.Serializable

@Serializable
data class HallOfFameSectionsResponse(
    val success: Boolean,
    val data: HallOfFameSectionList
)
