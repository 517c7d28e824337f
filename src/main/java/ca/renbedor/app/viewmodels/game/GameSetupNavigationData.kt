/*
 * Bundles the course, tee, round type, players, GPS-download choice and game type into one value
 * that can be serialized to a JSON string.
 */
package ca.renbedor.app.viewmodels.game

import ca.renbedor.app.model.HoleByHoleGameType
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.usecase.score.holebyhole.StartRoundPlayerViewData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class GameSetupNavigationData(
    val courseId: Int,
    val teeId: Int,
    val roundType: RoundType,
    val friends: List<StartRoundPlayerViewData>,
    val downloadGpsData: Boolean,
    val gameType: HoleByHoleGameType,
) {
    /**
     * Uses the default Json configuration with the plugin-generated serializer, so every property
     * type here must itself be serializable.
     */
    fun toJson(): String {
        return Json.encodeToString(serializer(), this)
    }
}
