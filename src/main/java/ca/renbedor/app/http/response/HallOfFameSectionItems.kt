/*
 * Serializable payload pairing one HallOfFameSection with a list of HallOfFameItem entries,
 * serialized as sibling fields.
 */
package ca.renbedor.app.http.response

import ca.renbedor.app.model.HallOfFameItem
import ca.renbedor.app.model.HallOfFameSection
import kotlinx.serialization.Serializable

@Serializable
data class HallOfFameSectionItems(
    val section: HallOfFameSection,
    val items: List<HallOfFameItem>
)
