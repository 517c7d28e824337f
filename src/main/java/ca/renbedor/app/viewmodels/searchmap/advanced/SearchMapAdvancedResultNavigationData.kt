/*
 * Carries a picked facility back to the search map as a string; only facilityId is required, and
 * every other field defaults to null.
 */
package ca.renbedor.app.viewmodels.searchmap.advanced

import ca.renbedor.app.service.location.Location
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Facility picked from the advanced search results and handed back to the search map, which
 * centers on its coordinate (when known), selects its tile and opens its details.
 */
@Serializable
data class SearchMapAdvancedResultNavigationData(
    val facilityId: Int,
    val name: String? = null,
    val imageUrl: String? = null,
    val isAffiliated: Boolean? = null,
    val coordinate: Location.Value? = null
) {
    /**
     * With the default Json instance, properties still equal to their null default are left out of
     * the output.
     */
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
