/*
 * Decodes single likes and the list that wraps them, and gives each like a display name that may
 * be null.
 */
package ca.renbedor.app.model

import ca.renbedor.app.helper.formatter.FullName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One golfer's like of a score or post.
 */
@Serializable
data class Like(
    @SerialName("member_feed_like_id") val memberFeedLikeId: Int,
    @SerialName("member_card_id") val memberCardId: String,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("url_profile_image") val urlProfileImage: String? = null
) {
    /**
     * Null rather than blank when FullName yields only whitespace, so callers can fall back with
     * the Elvis operator.
     */
    val fullName: String?
        get() = FullName.fullName(firstName, lastName).takeIf { it.isNotBlank() }
}

/**
 * Wrapper for a payload whose likes arrive under a "likes" key.
 */
@Serializable
data class LikesData(
    val likes: List<Like>
)
