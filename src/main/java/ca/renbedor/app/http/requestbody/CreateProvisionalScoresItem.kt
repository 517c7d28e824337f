/*
 * Holds one provisional score entry for JSON serialization, with both member identifiers optional.
 */
package ca.renbedor.app.http.requestbody

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Omitted member keys decode as null.
 */
@Serializable
data class CreateProvisionalScoresItem(
    @SerialName("game_score")
    val gameScore: String,
    val score: String,

    @SerialName("member_card_id")
    val memberCardId: String? = null,

    @SerialName("member_email")
    val memberEmail: String? = null
)
