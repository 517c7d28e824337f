/*
 * Models one player row of a competition leaderboard, decoded by kotlinx.serialization from
 * snake_case JSON keys, with custom serializers for the tee time and the playoff flag, which
 * defaults to false when the key is absent. Display names and the thru value are recomputed from
 * these fields on each access.
 */
package ca.renbedor.app.model.competition

import ca.renbedor.app.common.serializers.StringBooleanSerializer
import ca.renbedor.app.model.Locale
import ca.renbedor.app.model.serializer.DateTimeSerializer
import com.soywiz.klock.DateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompetitionLeaderboardPlayer(
    @SerialName("player_id") val id: Int,
    @SerialName("name_first") val firstName: String,
    @SerialName("name_last") val lastName: String,
    @SerialName("url_image") val imageUrl: String?,
    @SerialName("country_code") val countryCode: String,
    @SerialName("rank_display") val rankDisplay: String,
    @SerialName("tournament_score") val totalScore: String?,
    @SerialName("round_current") val currentRound: String?,
    @SerialName("round_current_tee") val currentRoundHoleTee: String?,
    @SerialName("round_current_score") val currentRoundScore: String?,
    @SerialName("round_current_tee_time") @Serializable(DateTimeSerializer::class) val teeTime: DateTime?,
    @SerialName("is_in_playoffs")
    @Serializable(with = StringBooleanSerializer::class)
    val isInPlayoff: Boolean = false
) {

    /**
     * An empty first name falls back to the last name alone, so first() never throws; "Ana" "Lee"
     * gives "A. Lee".
     */
    val shortName: String
        get() = if (firstName.isNotEmpty()) "${firstName.first()}. $lastName" else lastName

    val fullName: String
        get() = "$firstName $lastName"

    fun thruValue(locale: Locale): String? =
        when {
            // The current hole tee wins over the tee time, and the result is null when both are
            // missing.
            currentRoundHoleTee != null -> currentRoundHoleTee
            // The tee time is shown in local time, 12-hour with a marker for EN and 24-hour
            // otherwise, so 14:05 becomes "2:05PM" or "14:05".
            teeTime != null -> teeTime.local.format(if (locale == Locale.EN) "h:mma" else "H:mm")
            else -> null
        }
}
