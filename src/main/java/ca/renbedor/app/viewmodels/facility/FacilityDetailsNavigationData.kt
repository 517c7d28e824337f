/*
 * Serializable so it can pass between screens as a JSON string; only facilityId is required.
 */
package ca.renbedor.app.viewmodels.facility

import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.resource.VMDGolfImageResource
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Facility to show, with what the opening screen already knows of it (name, image and
 * placeholders, affiliation) so the header shows before the details arrive.
 */
@Serializable
data class FacilityDetailsNavigationData(
    val facilityId: Int,
    val name: String? = null,
    val placeholder: GolfImageResource? = null,
    val vmdPlaceholder: VMDGolfImageResource? = null,
    val imageUrl: String? = null,
    val isAffiliated: Boolean? = null
) {
    /**
     * The default Json leaves out fields still at their default, so data holding only an id
     * encodes just facilityId.
     */
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
