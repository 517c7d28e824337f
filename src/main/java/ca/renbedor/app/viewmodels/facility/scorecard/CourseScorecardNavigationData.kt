/*
 * Names a course by its facility and course id for the scorecard screen.
 */
package ca.renbedor.app.viewmodels.facility.scorecard

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class CourseScorecardNavigationData(
    val facilityId: Int,
    val courseId: Int
) {
    /**
     * Both fields are required, so the default Json always writes both.
     */
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
