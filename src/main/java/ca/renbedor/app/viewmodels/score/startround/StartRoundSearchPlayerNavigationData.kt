/*
 * Holds a list of selected ids that can be encoded as JSON text.
 */
package ca.renbedor.app.viewmodels.score.startround

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class StartRoundSearchPlayerNavigationData(
    val selectedRenbeDorId: List<String>,
) {
    fun toJson(): String {
        // Encodes with the default Json settings through the generated serializer.
        return Json.encodeToString(serializer(), this)
    }
}
