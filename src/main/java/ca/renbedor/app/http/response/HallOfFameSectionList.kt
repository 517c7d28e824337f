/*
 * Serializable wrapper holding the list of hall of fame sections.
 */
package ca.renbedor.app.http.response

import ca.renbedor.app.model.HallOfFameSection
import kotlinx.serialization.Serializable

@Serializable
data class HallOfFameSectionList(
    val sections: List<HallOfFameSection>
)
