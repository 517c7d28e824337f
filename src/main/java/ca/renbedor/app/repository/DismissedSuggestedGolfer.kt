/*
 * Records a dismissed suggested golfer by member card id and encodes it to a JSON string.
 */
package ca.renbedor.app.repository

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class DismissedSuggestedGolfer(val memberCardId: String) {
    /**
     * Uses the generated serializer with the default Json configuration.
     */
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
