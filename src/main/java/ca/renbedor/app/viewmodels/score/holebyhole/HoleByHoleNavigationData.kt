/*
 * Serializable data carrying one flag: whether to show a no-GPS warning.
 */
package ca.renbedor.app.viewmodels.score.holebyhole

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class HoleByHoleNavigationData(
    var showNoGPSWarning: Boolean
) {
    fun toJson(): String {
        // Encodes with the default Json instance.
        return Json.encodeToString(serializer(), this)
    }
}
