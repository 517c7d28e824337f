/*
 * Wraps one back action as serializable data, encoded to JSON through the default Json instance.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.enterscore

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class HoleByHoleEnterScoreBackData(
    val action: HoleByHoleEnterScoreBackAction
) {
    fun toJson(): String {
        return Json.encodeToString(serializer(), this)
    }
}
