/*
 * A sealed, serializable hierarchy models home feed items, and each variant is chosen by its
 * SerialName discriminator. Score and OtherPost both carry member, likes, comments and media, and
 * each can build a map of analytics properties tagged with the HOME section. Score also hides its
 * achievements behind a feature flag.
 */
package ca.renbedor.app.model

import ca.renbedor.app.analytics.RoundSocialsSource
import ca.renbedor.app.bootstrap.FeatureFlags
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface HomeFeedItem {
    @Serializable
    @SerialName("score")
    data class Score(
        val id: String,
        @SerialName("score_id") val scoreId: Int,
        @SerialName("member_card_id") val memberCardId: String,
        val data: HomeFeedScoreScoreData,
        val member: HomeFeedMember,
        val likes: HomeFeedLikes,
        val comments: List<HomeFeedComment>,
        val media: List<HomeFeedMedia>,
        private val achievements: List<HomeFeedAchievement>? = null,
    ) : HomeFeedItem {

        /**
         * Returns the achievements only when featureFlags.achievements is true and null otherwise,
         * so a caller can't tell a disabled flag from a post with no achievements.
         */
        fun getAchievements(featureFlags: FeatureFlags): List<HomeFeedAchievement>? {
            return achievements.takeIf { featureFlags.achievements }
        }

        /**
         * Media is split on mimeType: anything starting with "image" counts as a picture and
         * everything else as a video. For example, image/jpeg, image/png and video/mp4 give
         * pictureCount 2 and videoCount 1.
         */
        fun toAnalyticsProperties(): Map<String, Any> =
            mutableMapOf<String, Any>(
                "section" to RoundSocialsSource.HOME,
                "postCommentCount" to this.comments.size,
                "postLikeCount" to this.likes.total,
                "pictureCount" to this.media.filter { it.mimeType.startsWith("image") }.size,
                "videoCount" to this.media.filter { !it.mimeType.startsWith("image") }.size,
                "courseName" to this.data.courseName,
            )
                .apply {
                    // Gross score and play date are added only when non-null, because the map's
                    // value type Any doesn't accept null.
                    this@Score.data.grossScore?.let { score -> put("grossScore", score) }
                    this@Score.data.datePlayedOn?.let { date ->
                        put("datePlayed", date.format("dd MMM yyyy"))
                    }
                }
    }

    @Serializable
    @SerialName("memberpost")
    data class OtherPost(
        val id: String,
        @SerialName("member_post_id") val memberPostId: Int,
        @SerialName("member_card_id") val memberCardId: String,
        val data: OtherPostData,
        val member: HomeFeedMember,
        val likes: HomeFeedLikes,
        val comments: List<HomeFeedComment>,
        val media: List<HomeFeedMedia>,
    ) : HomeFeedItem {

        /**
         * Uses the same counting rules as Score but has no course, score or date entries.
         */
        fun toAnalyticsProperties(): Map<String, Any> =
            mutableMapOf<String, Any>(
                "section" to RoundSocialsSource.HOME,
                "postCommentCount" to this.comments.size,
                "postLikeCount" to this.likes.total,
                "pictureCount" to this.media.filter { it.mimeType.startsWith("image") }.size,
                "videoCount" to this.media.filter { !it.mimeType.startsWith("image") }.size,
            )
    }

    @Serializable
    @SerialName("myholeyear")
    data class MyGolfYear(
        val id: String,
        val url: String,
        val year: String,
    ) : HomeFeedItem

    @Serializable
    @SerialName("advertisement")
    data class Ad(
        @SerialName("ad_unit_id") val adUnit: String,
    ) : HomeFeedItem

    /**
     * Has no fields, so it deserializes from the "unknown" discriminator alone.
     */
    @Serializable
    @SerialName("unknown")
    object Unknown : HomeFeedItem
}
