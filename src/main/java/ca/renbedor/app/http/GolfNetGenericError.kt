/*
 * Serializable error payload with a numeric code, success flag and message.
 */
package ca.renbedor.app.http

import kotlinx.serialization.Serializable

@Serializable
data class GolfNetGenericError(
    val errorCode: Int,
    val isOk : Boolean,
    val message: String
)
