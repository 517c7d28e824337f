/*
 * Serializable type carrying only one required integer id field.
 */
package ca.renbedor.app.http.requestbody

import kotlinx.serialization.Serializable

@Serializable
data class CreateRenbeDorScoreResponse(
    val id: Int,
)
