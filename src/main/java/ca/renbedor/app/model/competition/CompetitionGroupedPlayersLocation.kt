/*
 * A group of players reported at one shared position, with coordinates kept as strings and parsed
 * only on request.
 */
package ca.renbedor.app.model.competition

import ca.renbedor.app.service.location.Location
import ca.renbedor.app.usecase.competition.impl.getPlayerIdentifier
import kotlinx.serialization.Serializable

@Serializable
data class CompetitionGroupedPlayersLocation(
    val players: List<CompetitionPlayer>,
    val longitude: String,
    val latitude: String,
) {
    /**
     * Returns null if either string does not parse as a Double, such as "abc" or empty text;
     * latitude is passed first.
     */
    fun coordinate(): Location.Value? {
        val lat = latitude.toDoubleOrNull() ?: return null
        val lng = longitude.toDoubleOrNull() ?: return null
        return Location.Value(lat, lng)
    }

    /**
     * Joins each player's identifier with "|" in list order, so the same players listed in another
     * order give a different id.
     */
    fun uniqueId(): String =
        players.joinToString("|") { getPlayerIdentifier(it.id) }
}
