/*
 * Navigation arguments for the share-score screen. The social flag defaults to false, and the
 * whole object can be encoded to JSON.
 */
package ca.renbedor.app.vmd.score

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class SharePostScoreNavigationData (
    val isEditing: Boolean,
    val isSocial: Boolean = false
) {
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
