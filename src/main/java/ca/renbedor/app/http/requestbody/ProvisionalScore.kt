/*
 * Models a recorded score with its recorder and approvability, with snake_case JSON keys mapped by
 * SerialName.
 */
package ca.renbedor.app.http.requestbody

import ca.renbedor.app.model.GameScoreDetail
import ca.renbedor.app.model.Member
import ca.renbedor.app.model.serializer.GameScoreDetailSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * gameScore uses a custom serializer and decodes as null when its key is missing.
 */
@Serializable
data class ProvisionalScore(
    val id: Int,
    val approvable: Boolean,
    @SerialName("game_score")
    @Serializable(with = GameScoreDetailSerializer::class)
    val gameScore: GameScoreDetail? = null,
    val score: String,
    @SerialName("recorded_by")
    val recordedBy: Member
)
