/*
 * Wraps a nullable player name and turns it into a JSON string through toJson, using the
 * serializer that the kotlinx.serialization plugin generates.
 */
package ca.renbedor.app.viewmodels.score.startround

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class StartRoundAddPlayerManuallyNavigationData(
    val playerNameToAdd: String?
) {
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
