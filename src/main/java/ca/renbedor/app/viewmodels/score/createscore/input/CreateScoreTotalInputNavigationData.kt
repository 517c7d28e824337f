/*
 * Serializes the membership flag to a JSON string with kotlinx Json's default configuration.
 */
package ca.renbedor.app.viewmodels.score.createscore.input

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class CreateScoreTotalInputNavigationData(
    val isMember: Boolean,
) {
    fun toJson(): String = Json.encodeToString(value = this)
}
