/*
 * Pairs an action with a message text and can render both as JSON.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class EditProfileBackData(
    val action: EditProfileBackDataAction,
    val message: String
) {
    /**
     * Uses the default Json instance; the action enum is written by entry name.
     */
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
