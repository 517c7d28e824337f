/*
 * Wraps one StartRoundPlayerViewData and encodes it to a JSON string through toJson; the generated
 * serializer compiles only if that player type is itself serializable.
 */
package ca.renbedor.app.viewmodels.score.startround

import ca.renbedor.app.usecase.score.holebyhole.StartRoundPlayerViewData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class StartRoundAddPlayerNavigationData(
    val player: StartRoundPlayerViewData
) {
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
