/*
 * Holds optional golfer details passed in navigation, serialized to JSON by toJson.
 */
package ca.renbedor.app.viewmodels.facility.handicap

import ca.renbedor.app.model.Gender
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class CourseHandicapGolferNavigationData(
    val memberFullName: String? = null,
    val memberDisplayHandicap: String? = null,
    val memberGender: Gender? = null
) {
    /**
     * The default Json omits fields left at their null defaults.
     */
    fun toJson():String = Json.encodeToString(serializer(), this)

}
