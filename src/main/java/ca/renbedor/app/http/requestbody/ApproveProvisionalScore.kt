/*
 * Serializable type with two required strings; gameScore is serialized under the name game_score.
 */
package ca.renbedor.app.http.requestbody

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApproveProvisionalScore(
    @SerialName("game_score") val gameScore: String,
    val score: String,
)
