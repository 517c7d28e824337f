/*
 * Serializable shape of a post-creation reply: success is decoded through IntBooleanSerializer,
 * and the new post's id is read from the member_post_id key.
 */
package ca.renbedor.app.http.response

import ca.renbedor.app.common.serializers.IntBooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreatePostResponse(
    @Serializable(IntBooleanSerializer::class)
    val success: Boolean,
    @SerialName("member_post_id")
    val memberPostId: Int
)
