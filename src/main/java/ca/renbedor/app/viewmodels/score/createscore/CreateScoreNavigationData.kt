/*
 * Carries an optional course id between create-score screens and encodes it as a JSON string with
 * kotlinx.serialization.
 */
package ca.renbedor.app.viewmodels.score.createscore

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class CreateScoreNavigationData(val courseId: Int? = null) {
    fun toJson(): String = Json.encodeToString(CreateScoreNavigationData.serializer(), this)
}
