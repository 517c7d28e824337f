/*
 * Holds what the tee-selection step needs (the player, the course, the chosen tee, the round type
 * and a mode) as one serializable value that toJson turns into a string for navigation.
 */
package ca.renbedor.app.viewmodels.score.startround.selecttee

import ca.renbedor.app.model.RoundType
import ca.renbedor.app.usecase.score.holebyhole.StartRoundPlayerViewData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class StartRoundSelectTeeNavigationData(
    val player: StartRoundPlayerViewData,
    val courseId: Int,
    val selectedTeeId: Int,
    val roundType: RoundType,
    val mode: Mode
) {

    /**
     * Uses the default Json instance and the generated serializer, so nested types such as the
     * player data and RoundType must be serializable too.
     */
    fun toJson(): String = Json.encodeToString(serializer(), this)

    enum class Mode {
        ADD,
        EDIT,
        REMOVE
    }
}
