/*
 * Serializable holder whose accessToken is read from and written under the access_token key.
 */
package ca.renbedor.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdminToken(
    @SerialName("access_token") val accessToken: String,
)
