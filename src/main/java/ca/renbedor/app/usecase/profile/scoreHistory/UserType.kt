/*
 * Says whose score history to show: the logged-in user, or another card id. toJson encodes either
 * case through the sealed interface's serializer.
 */
package ca.renbedor.app.usecase.profile.scoreHistory

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
sealed interface UserType {
    @Serializable
    object Current : UserType

    @Serializable
    data class Other(val renbeDorCardId: String) : UserType

    fun toJson(): String = Json.encodeToString(UserType.serializer(), this)
}
