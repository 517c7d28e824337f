/*
 * Carries the course id and name to the report screen and serializes them to JSON with
 * kotlinx.serialization.
 */
package ca.renbedor.app.viewmodels.score.reportmaperror

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class ReportMapNavigationData(
    val courseId: Int,
    val courseName: String,
) {
    fun toJson(): String = Json.encodeToString(ReportMapNavigationData.serializer(), this)
}
