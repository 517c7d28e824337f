/*
 * Holds a renbeDorCardId and token pair, decoded through kotlinx.serialization.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class SSOTokenResponse(
    val renbeDorCardId: String,
    val token: String
)
