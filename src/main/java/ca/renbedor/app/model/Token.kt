/*
 * Models an auth token as either NotSet, with no data, or a serializable Value carrying access and
 * refresh tokens, expiration and user.
 */
package ca.renbedor.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

sealed class Token {
    object NotSet : Token()

    @Serializable
    data class Value(
        @SerialName("access_token") val accessToken: String,
        @SerialName("refresh_token") val refreshToken: String,
        val expiration: String,
        val user: User.Value
    ) : Token()
}
