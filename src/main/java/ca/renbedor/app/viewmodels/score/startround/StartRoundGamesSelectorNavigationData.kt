/*
 * Carries an optional hole-by-hole game type between screens as a JSON string.
 */
package ca.renbedor.app.viewmodels.score.startround

import ca.renbedor.app.model.HoleByHoleGameType

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class StartRoundGamesSelectorNavigationData(
    val gameType: HoleByHoleGameType? = null
) {
    /**
     * A null gameType equals its default and is left out, giving {}.
     */
    fun toJson(): String {
        return Json.encodeToString(serializer(), this)
    }
}
