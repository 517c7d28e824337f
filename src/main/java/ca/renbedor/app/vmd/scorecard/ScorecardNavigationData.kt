/*
 * Scorecard display flags that encode themselves as a JSON string.
 */
package ca.renbedor.app.vmd.scorecard

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class ScorecardNavigationData(
    val isEditing: Boolean,
    val isFullVersion: Boolean,
    val displayHeader: Boolean,
    val isForSharing: Boolean = false,
    val isSocial: Boolean = false
) {
    /**
     * The default Json omits isForSharing and isSocial while they keep their false defaults.
     */
    fun toJson(): String {
        return Json.encodeToString(serializer(), this)
    }
}
