/*
 * Carries the tee picked in the sheet back to its caller as JSON text.
 */
package ca.renbedor.app.viewmodels.score.startround.selecttee

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class TeeSelectionResultData(
    val selectedTeeId: Int
) {
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
