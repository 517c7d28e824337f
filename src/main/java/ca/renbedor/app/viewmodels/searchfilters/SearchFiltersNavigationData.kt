/*
 * Serializable pair of a search location and facility filters that can be encoded to a JSON
 * string.
 */
package ca.renbedor.app.viewmodels.searchfilters

import ca.renbedor.app.model.FacilityFilters
import ca.renbedor.app.usecase.facility.SearchLocation
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class SearchFiltersNavigationData(
    val searchLocation: SearchLocation,
    val facilityFilters: FacilityFilters
) {
    /**
     * Encodes with the default Json settings and the generated serializer.
     */
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
