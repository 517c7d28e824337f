/*
 * Holds a course id, tee id and round type, and encodes them together as one JSON string.
 */
package ca.renbedor.app.viewmodels.score.createscore.input

import ca.renbedor.app.model.RoundType
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class CreateScoreHoleByHoleInputNavigationData(
    val courseId: Int,
    val teedId: Int,
    val roundType: RoundType
) {

    fun toJson(): String {
        // Uses the default Json settings, so each property is written under its Kotlin name.
        return Json.encodeToString(serializer(), this)
    }

}
