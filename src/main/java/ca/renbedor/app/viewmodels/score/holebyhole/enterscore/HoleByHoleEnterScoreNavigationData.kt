/*
 * Holds a hole's number, optional par and handicap, and last-hole flag, and can encode itself as a
 * JSON string.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.enterscore

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class HoleByHoleEnterScoreNavigationData(
    val number: Int,
    val par: Int?,
    val handicap: Int?,
    val isLastHole: Boolean,
) {

    /**
     * Uses the default Json settings, so a null par or handicap is written out as null.
     */
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
