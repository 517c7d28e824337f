/*
 * Reaches the like list screen as the JSON string built by toJson; SocialBasicInfo must itself be
 * serializable for this class to compile.
 */
package ca.renbedor.app.vmd.likelist

import ca.renbedor.app.repository.SocialBasicInfo
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Opens the list of golfers who liked a score or a post; likesCount is the count shown where the
 * list was opened.
 */
@Serializable
data class LikeListNavigationData(
    val socialBasicInfo: SocialBasicInfo,
    val likesCount: Int,
) {
    fun toJson(): String {
        return Json.encodeToString(serializer(), this)
    }
}
