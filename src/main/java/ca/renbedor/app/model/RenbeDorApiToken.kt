/*
 * Models an API token that is either absent (NotSet) or holds a string serialized as api_token.
 */
package ca.renbedor.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

sealed class RenbeDorApiToken {
    object NotSet : RenbeDorApiToken()

    @Serializable
    data class Value(
        @SerialName("api_token")
        val apiToken: String
    ) : RenbeDorApiToken()
}
