/*
 * Defines the closed set of tile models that a home feed list can hold, each already shaped for
 * display as strings, image view models, buttons and callbacks rather than raw domain data. Every
 * variant gets its list key from VMDIdentifiableContent's identifier and carries an onItemSeen
 * callback. Because the interface is sealed, a `when` over HomeFeedTile can be exhaustive, so
 * adding a variant forces every such `when` to handle it. SuggestedGolfersTile nests its own
 * sealed item type for the golfers list it holds.
 */
package ca.renbedor.app.vmd.home

import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.viewmodels.achievement.AchievementContent
import ca.renbedor.app.vmd.common.AdContent
import ca.renbedor.app.vmd.golferlist.GolferFriendshipTextContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDColor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

sealed interface HomeFeedTile : VMDIdentifiableContent {
    /**
     * Callback each tile carries for when it is seen. Lambdas compare by reference, so two
     * data-class tiles with identical fields but separately created lambdas are not equal.
     */
    val onItemSeen : () -> Unit

    /**
     * Sponsor name and logo, a title and subtitle over a background image, and a button whose
     * content pairs text with an image.
     */
    data class MyGolfYearTile(
        override val identifier: String,
        override val onItemSeen: () -> Unit,
        val sponsor: String,
        val sponsorLogo: VMDImageViewModel,
        val title: String,
        val subtitle: String,
        val bgImage: VMDImageViewModel,
        val actionButton: VMDButtonViewModel<VMDTextImagePairContent>,
    ): HomeFeedTile

    /**
     * Unlike most tiles, tapping is handled by a plain tapAction lambda rather than a button view
     * model, with actionLabel as its text.
     */
    data class CoursePromoTile(
        override val identifier: String,
        override val onItemSeen: () -> Unit,
        val promoBanner: String,
        val image: VMDImageViewModel,
        val courseLogo: VMDImageViewModel,
        val name: String,
        val location: String,
        val actionLabel: String,
        val tapAction: () -> Unit,
    ): HomeFeedTile

    /**
     * Title, body and button are nullable and images may be an empty list, so a tile can carry
     * only its header.
     */
    data class PromotionalTile(
        override val identifier: String,
        override val onItemSeen: () -> Unit,
        val header: PromotionalTileHeader,
        val images: List <VMDImageViewModel>,
        val title: String?,
        val body: String?,
        val button: VMDButtonViewModel<VMDTextContent>?,
    ) : HomeFeedTile

    /**
     * Holds two independent text buttons. tintColor is optional, so null leaves the tint unset.
     */
    data class NearestCourseTile(
        override val identifier: String,
        override val onItemSeen: () -> Unit,
        val info: String,
        val backgroundImage: VMDImageViewModel,
        val logo: VMDImageViewModel,
        val location: String,
        val name: String,
        val leftActionButton: VMDButtonViewModel<VMDTextContent>,
        val rightActionButton: VMDButtonViewModel<VMDTextContent>,
        val tintColor: VMDColor?
    ) : HomeFeedTile

    /**
     * The tile's list mixes SuggestedGolfer rows and ViewAllGolfers entries through one item type.
     * hideButton is separate from any per-golfer dismissal.
     */
    data class SuggestedGolfersTile(
        override val identifier: String,
        override val onItemSeen: () -> Unit,
        val title: String,
        val subTitle: String,
        val hideButton: VMDButtonViewModel<VMDTextContent>,
        val suggestedGolfers: VMDListViewModel<SuggestedGolferItem>
    ) : HomeFeedTile {

        /**
         * The shared identifier and tapAction let the list key and handle taps on both item kinds
         * the same way.
         */
        sealed interface SuggestedGolferItem: VMDIdentifiableContent {
            val tapAction: () -> Unit
        }

        /**
         * actionButton is nullable, so a row can have no friendship action. showLoadingIndicator
         * is a separate flag, and dismissButton uses image content.
         */
        data class SuggestedGolfer(
            override val identifier: String,
            override val tapAction: () -> Unit,
            val initials: String,
            val photo: VMDImageViewModel,
            val name: String,
            val actionButton: VMDButtonViewModel<GolferFriendshipTextContent>?,
            val showLoadingIndicator: Boolean,
            val dismissButton: VMDButtonViewModel<VMDImageContent>
        ): SuggestedGolferItem

        data class ViewAllGolfers(
            override val identifier: String,
            override val tapAction: () -> Unit,
            val title: String,
            val subtitle: String,
            val actionButton: VMDButtonViewModel<GolferFriendshipTextContent>?,
        ): SuggestedGolferItem
    }

    /**
     * courseImage and achievementContent default to null, so callers may omit them. socialContent
     * is required here but nullable on StatusTile.
     */
    data class ScoreTile(
        override val identifier: String,
        override val onItemSeen: () -> Unit,
        val header: ScoreTileHeader,
        val courseName: String,
        val date: String,
        val scoreCell: ScoreTileScoreCell,
        val images: List<ScoreTileMediaContent>,
        val courseImage: VMDImageViewModel? = null,
        val achievementContent: AchievementContent? = null,
        val socialContent: SocialContainer,
        val tapAction: () -> Unit,
    ) : HomeFeedTile

    /**
     * Reuses the score tile's header and media types for a text message instead of a score cell.
     */
    data class StatusTile(
        override val identifier: String,
        override val onItemSeen: () -> Unit,
        val header: ScoreTileHeader,
        val message: String,
        val date: String,
        val images: List<ScoreTileMediaContent>,
        val socialContent: SocialContainer?,
        val tapAction: () -> Unit,
    ) : HomeFeedTile

    /**
     * All ad data comes from the wrapped AdContent.
     */
    data class AdTile(
        override val identifier: String,
        override val onItemSeen: () -> Unit,
        val content: AdContent,
    ) : HomeFeedTile

    /**
     * countdown, nowLive and winner are each nullable, and the type allows any combination of them
     * to be set. tournamentLogo is an image resource, whereas image is a view model.
     */
    data class CompetitionTile(
        override val identifier: String,
        override val onItemSeen : () -> Unit,
        val competitionType: CompetitionType,
        val image: VMDImageViewModel,
        val hasGradient: Boolean,
        val countdown: HomeCompetitionTileCountdownContent?,
        val nowLive: String?,
        val winner: HomeCompetitionTileWinnerContent?,
        val tournamentLogo: VMDImageResource,
        val tournamentName: String,
        val actionButton: VMDButtonViewModel<VMDTextImagePairContent>,
    ) : HomeFeedTile

    // Placeholder list item shown while more feed items are loading.
    data class LoadingMoreTile(
        override val identifier: String = "loading_more"
    ) : HomeFeedTile {
        /**
         * A no-op, so seeing this tile triggers nothing. With the default identifier, two
         * instances compare equal.
         */
        override val onItemSeen: () -> Unit = {}
    }

    /**
     * Only subTitle1 is optional. icon and chevron are image resources, not view models.
     */
    data class GameInProgressTile(
        override val identifier: String,
        override val onItemSeen: () -> Unit,
        val icon: VMDImageResource,
        val title: String,
        val subTitle1: String?,
        val subTitle2: String,
        val chevron: VMDImageResource,
        val tapAction: () -> Unit,
    ) : HomeFeedTile
}
