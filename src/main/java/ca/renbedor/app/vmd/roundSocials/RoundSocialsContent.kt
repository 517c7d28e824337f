/*
 * Defines the row models for a round's social feed. Every variant carries an identifier from
 * VMDIdentifiableContent and an isLoading flag, so a list of mixed rows can be keyed and shown in
 * a loading state the same way. The variants cover the round itself (score, scorecard, post body,
 * achievement), its media (photo, video, add-media button), its social data (likes summary,
 * comments, empty-comments placeholder) and an error row. The interface is not sealed, so a when
 * expression over these types needs an else branch.
 */
package ca.renbedor.app.vmd.roundSocials

import ca.renbedor.app.viewmodels.achievement.AchievementContent
import ca.renbedor.app.vmd.common.LocalRemoteImage
import ca.renbedor.app.vmd.common.VMDLoadingButtonViewModel
import ca.renbedor.app.vmd.components.VMDErrorViewModel
import ca.renbedor.app.vmd.home.GolferProfileImage
import ca.renbedor.app.vmd.scorecard.ScorecardPlayerStatsRowContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

interface RoundSocialsContent : VMDIdentifiableContent {
    /**
     * True when the row should render as a placeholder while its data loads. Error, AddMedia and
     * Achievement fix it to false.
     */
    val isLoading: Boolean

    /**
     * The counts arrive as preformatted strings. likesButton and firstToLikeLabel are nullable, so
     * a summary can show the like button without a likes button or a first-liker label.
     */
    data class SocialsSummary(
        override val identifier: String,
        val commentsCount: String,
        val likeButton: VMDButtonViewModel<VMDTextImagePairContent>,
        val likesButton: VMDButtonViewModel<LikesButtonContent>?,
        val firstToLikeLabel: String?,
        override val isLoading: Boolean
    ) : RoundSocialsContent

    data class Error(
        override val identifier: String,
        val errorViewModel: VMDErrorViewModel,
    ) : RoundSocialsContent {
        override val isLoading: Boolean = false
    }

    data class AddMedia(
        val button: VMDLoadingButtonViewModel<VMDTextImagePairContent>,
    ) : RoundSocialsContent {
        /**
         * This identifier is a constant, so any two AddMedia rows share the same key. A list
         * holding more than one cannot tell them apart by identifier.
         */
        override val identifier: String = "RoundSocialsContent.AddMedia"
        override val isLoading: Boolean = false
    }

    data class Comment(
        override val identifier: String,
        val image: GolferProfileImage,
        val name: String,
        val date: String,
        val message: String,
        val moreButton: VMDButtonViewModel<VMDImageContent>,
        override val isLoading: Boolean,
        val tapAction: (() -> Unit)?,
    ) : RoundSocialsContent

    data class NoComments(
        override val identifier: String,
        val text: String,
        val icon: VMDImageResource,
        override val isLoading: Boolean,
    ) : RoundSocialsContent

    data class Scorecard(
        override val identifier: String,
        override val isLoading: Boolean,
        val statsRow: List<ScorecardPlayerStatsRowContent>,
    ) : RoundSocialsContent

    data class Score(
        override val identifier: String,
        override val isLoading: Boolean,
        val holesInformation: String,
        val courseName: String,
        val scoreValue: String,
        val scoreDifferential: String?,
    ) : RoundSocialsContent

    data class Photo(
        override val identifier: String,
        val image: LocalRemoteImage,
        val moreButton: VMDButtonViewModel<VMDImageContent>,
        override val isLoading: Boolean,
    ) : RoundSocialsContent

    /**
     * Either URL can be null on its own. A consumer must handle a video with only a local path,
     * only a remote one, or neither.
     */
    data class Video(
        override val identifier: String,
        val thumbnails: LocalRemoteImage,
        val moreButton: VMDButtonViewModel<VMDImageContent>,
        val playIcon: VMDImageResource,
        val videoUrlRemote: String?,
        val videoUrlLocal: String?,
        override val isLoading: Boolean,
    ) : RoundSocialsContent

    data class PostBody(
        override val identifier: String,
        override val isLoading: Boolean,
        val content: String,
    ) : RoundSocialsContent

    data class Achievement(
        val content: AchievementContent
    ) : RoundSocialsContent {
        /**
         * Takes the key from the wrapped AchievementContent, read once at construction. Because it
         * is a body property, equals and copy depend only on content.
         */
        override val identifier: String = content.identifier
        override val isLoading: Boolean = false
    }
}
