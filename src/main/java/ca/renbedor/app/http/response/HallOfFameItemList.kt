/*
 * Serializable response body wrapping a plain list of HallOfFameItem entries.
 */
package ca.renbedor.app.http.response

import ca.renbedor.app.model.HallOfFameItem
import kotlinx.serialization.Serializable

@Serializable
data class HallOfFameItemList(
    val items: List<HallOfFameItem>
)
