/*
 * Decoded reply to sending a feed comment: the success flag arrives as an integer, alongside the
 * new comment's id.
 */
package ca.renbedor.app.model

import ca.renbedor.app.common.serializers.IntBooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendCommentResponse(
    @Serializable(with = IntBooleanSerializer::class) val success: Boolean,
    @SerialName("member_feed_comment_id") val commentId: Int
)
