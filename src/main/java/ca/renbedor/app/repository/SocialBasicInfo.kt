/*
 * Identifies a social item as either a feed post or a score, each tied to a member and
 * serializable.
 */
package ca.renbedor.app.repository

import kotlinx.serialization.Serializable

@Serializable
sealed interface SocialBasicInfo {
    @Serializable
    data class PostInfo(val homeFeedId: String, val memberPostId: String, override val memberId: String) : SocialBasicInfo
    @Serializable
    data class ScoreInfo(val scoreId: String, override val memberId: String) : SocialBasicInfo

    /**
     * Declared on the parent, so callers can read it without checking which case they hold.
     */
    val memberId: String
}
