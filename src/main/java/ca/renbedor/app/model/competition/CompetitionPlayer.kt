/*
 * Decodes a player of the competition map and builds display names from the required first and
 * last names.
 */
package ca.renbedor.app.model.competition

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A player shown on the course map; score is the tournament score as text, which may be absent.
 */
@Serializable
data class CompetitionPlayer(
    @SerialName("player_id") val id: Int,
    @SerialName("name_first") val firstName: String,
    @SerialName("name_last") val lastName: String,
    @SerialName("url_image") val imageUrl: String?,
    @SerialName("country_code") val countryCode: String,
    val score: String? = null
) {
    /**
     * Joined with one space; an empty first name leaves a leading space.
     */
    val fullName get() = "$firstName $lastName"

    // First initial and last name, e.g. "R. McIlroy"
    val shortName get() = "${firstName.take(1)}. $lastName"
}
