/*
 * Defines the closed set of tile payloads for a competition home screen, each exposing an
 * identifier through VMDIdentifiableContent. Most tiles pair a title with a list of button view
 * models that wrap per-tile cell content. The leaderboard tile adds a view-all button, the news
 * tile carries text, images and a tap callback, and the ad tile takes its identifier from the
 * wrapped ad.
 */
package ca.renbedor.app.vmd.competition.home.subviewmodels

import ca.renbedor.app.vmd.common.AdContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/**
 * Being sealed, a when over these tiles can be exhaustive without an else branch.
 */
sealed interface CompetitionHomeTileContent : VMDIdentifiableContent {
    /**
     * Default identifiers are fixed per type, so two tiles of one kind share an identifier unless
     * one is passed.
     */
    data class TitleTileContent(
        val title: String,
        override val identifier: String = "TitleTileContent"
    ) : CompetitionHomeTileContent

    data class ActivitiesTileContent(
        val title: String,
        val cells: List<VMDButtonViewModel<ActivityHomeTileCellContent>>,
        override val identifier: String = "ActivitiesTileContent"
    ) : CompetitionHomeTileContent

    data class LeaderboardTileContent(
        val title: String,
        val cells: List<VMDButtonViewModel<LeaderboardHomeTileCellContent>>,
        val viewAllButton: VMDButtonViewModel<VMDTextImagePairContent>,
        override val identifier: String = "LeaderboardTileContent"
    ) : CompetitionHomeTileContent

    data class POITileContent(
        val title: String,
        val cells: List<VMDButtonViewModel<POIHomeTileCellContent>>,
        override val identifier: String = "POITileContent"
    ) : CompetitionHomeTileContent

    data class NewsTileContent(
        val title: String,
        val description: String?,
        val imageUrl: String?,
        val placeHolderImage: VMDImageResource,
        val buttonText: String,
        val url: String,
        val tapAction: () -> Unit,
        override val identifier: String = "NewsTileContent"
    ) : CompetitionHomeTileContent

    data class AdTileContent(val ad: AdContent) : CompetitionHomeTileContent {
        /**
         * Declared in the body, not the constructor, so copy cannot override it and it always
         * follows the ad.
         */
        override val identifier = ad.identifier
    }
}
