/*
 * Models competition map pins as a sealed hierarchy, so an exhaustive when covers holes, grouped
 * players and points of interest; each pin has an identifier and coordinate.
 */
package ca.renbedor.app.vmd.competition.map.content

import ca.renbedor.app.service.location.Location
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

sealed class CompetitionMapPinContent: VMDIdentifiableContent {
    abstract override val identifier: String
    abstract val coordinate: Location.Value

    data class HoleContent(
        override val identifier: String,
        override val coordinate: Location.Value,
        val holeNumber: String,
        val isFlag: Boolean
    ): CompetitionMapPinContent()

    /**
     * Only the first pin name is required; pinNamePlayer2 may be null.
     */
    data class GroupedPlayersContent(
        override val identifier: String,
        override val coordinate: Location.Value,
        val players: List<PlayerContent>,
        val pinNamePlayer1: String,
        val pinNamePlayer2: String?
    ): CompetitionMapPinContent()

    /**
     * PlayerContent is not a pin: lacking identifier and coordinate, it only appears inside
     * GroupedPlayersContent.players.
     */
    data class PlayerContent(
        val imageUrl: String?,
        val placeHolder: VMDImageResource,
        val hexColor: String
    )

    data class POIContent(
        override val identifier: String,
        override val coordinate: Location.Value,
        val iconUrl: String,
        val hexColor: String
    ) : CompetitionMapPinContent()
}
