/*
 * Carries the chosen course id back to the start round screen as JSON.
 */
package ca.renbedor.app.viewmodels.score.startround

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class StartRoundNavigationData(
    val courseId: Int? = null
) {
    /**
     * A null courseId is left out, giving {}.
     */
    fun toJson(): String {
        return Json.encodeToString(serializer(), this)
    }
}
