/*
 * Immutable display data for pins placed at a coordinate: each of the three pin variants carries
 * an identifier, a category id and a location, so callers can handle any pin uniformly or branch
 * exhaustively with when over the sealed types.
 */
package ca.renbedor.app.usecase.competition

import ca.renbedor.app.service.location.Location
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

sealed interface PinViewData {
    val uniqueId: String
    val poiCategoryId: String
    val coordinate: Location.Value

    /**
     * One pin standing for several players, each described by a PlayerViewData.
     */
    data class GroupedPlayersViewData(
        override val uniqueId: String,
        override val poiCategoryId: String,
        override val coordinate: Location.Value,
        val players: List<PlayerViewData>
    ) : PinViewData

    /**
     * Hole number, par and yards are strings, so any number formatting happens before this value
     * is built.
     */
    data class HoleViewData(
        override val uniqueId: String,
        override val poiCategoryId: String,
        override val coordinate: Location.Value,
        val id: Int,
        val imageUrl: String?,
        val holeNumber: String,
        val par: String,
        val yards: String,
        val isFlag: Boolean
    ) : PinViewData

    data class PointOfInterestViewData(
        override val uniqueId: String,
        override val poiCategoryId: String,
        override val coordinate: Location.Value,
        val id: Int,
        val iconUrl: String,
        val hexColor: String,
        val name: String,
        val description: String?,
        val details: String?,
        val detailImageUrl: String?
    ) : PinViewData

    /**
     * Not a PinViewData; it has no coordinate of its own.
     */
    data class PlayerViewData(
        val id: Int,
        val imageUrl: String?,
        val placeholder: VMDImageResource,
        val shortName: String,
        val fullName: String,
        val score: String,
        val countryCode: String
    )
}
