/*
 * Serializable course reference for the handicap screen, passed on as a JSON string.
 */
package ca.renbedor.app.viewmodels.facility.handicap

import ca.renbedor.app.model.Gender
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Course for the handicap screen; the member fields are null until a golfer is picked, and then
 * the screen shows that golfer instead of the signed-in member.
 */
@Serializable
data class CourseHandicapNavigationData(
    val facilityId: Int,
    val courseId: Int,
    val memberFullName: String? = null,
    val memberDisplayHandicap: String? = null,
    val memberGender: Gender? = null
) {
    /**
     * The default Json omits member fields left null, so before a golfer is picked only the two
     * ids are written.
     */
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
