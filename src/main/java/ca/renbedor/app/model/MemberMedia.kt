package ca.renbedor.app.model

import ca.renbedor.app.model.serializer.DateTimeSerializer
import com.soywiz.klock.DateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A photo or video a member attached to one of their scores or posts.
 */
@Serializable
data class MemberMedia(
    @SerialName("member_media_id") val id: Int,
    @SerialName("mime_type") val mimeType: String,
    val url: String,
    @SerialName("url_thumbnail") val thumbnailUrl: String? = null,
    @SerialName("score_id") val scoreId: String? = null,
    @SerialName("member_post_id") val postId: String? = null,
    @SerialName("home_feed_post_id") val homeFeedPostId: String? = null,
    @SerialName("created_at") @Serializable(with = DateTimeSerializer::class) val createdAt: DateTime? = null
)
