/*
 * Wraps the dismissed golfer list so the whole list can be encoded as one JSON string for
 * settings.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.repository.DismissedSuggestedGolfer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class DismissedGolfers(val golfers: MutableList<DismissedSuggestedGolfer>) {
    fun toJson() = Json.encodeToString(this)
}
