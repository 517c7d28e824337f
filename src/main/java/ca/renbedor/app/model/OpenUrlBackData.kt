/*
 * Carries a URL back to the previous screen as the JSON string that toJson builds.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Back data asking the screen below to open a URL.
 */
@Serializable
data class OpenUrlBackData(
    val url: String
) {
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
