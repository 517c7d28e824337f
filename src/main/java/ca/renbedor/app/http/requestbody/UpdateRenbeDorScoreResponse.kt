/*
 * Holds the id of an updated score and a nullable originalScoreId, both read from JSON.
 */
package ca.renbedor.app.http.requestbody

import kotlinx.serialization.Serializable

@Serializable
data class UpdateRenbeDorScoreResponse(
    val id: Int,
    val originalScoreId: Int?
)
