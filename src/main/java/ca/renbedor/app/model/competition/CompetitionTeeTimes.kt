/*
 * Decodes tee times grouped by round, then by start time, then by player, and formats a slot's
 * time for the user's language. The hour method converts the slot time to the device's local time
 * zone before formatting, so the shown hour depends on where the phone is.
 */
package ca.renbedor.app.model.competition

import ca.renbedor.app.model.Locale
import ca.renbedor.app.model.serializer.DateTimeSerializer
import com.soywiz.klock.DateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The tee times of one round; an empty slot list means the round's groups are not out yet.
 */
@Serializable
data class CompetitionTeeTimes(
    val round: Int,
    @SerialName("time_slots") val timeSlots: List<CompetitionTeeTimeSlot> = emptyList()
)

/**
 * The players who start at one time, on one or more tees.
 */
@Serializable
data class CompetitionTeeTimeSlot(
    @Serializable(with = DateTimeSerializer::class) val time: DateTime,
    val players: List<CompetitionTeeTimePlayer>
) {
    /**
     * English gets a 12-hour clock, for example "3:05PM", and French a 24-hour one, "15:05".
     */
    fun hour(locale: Locale): String = time.local.format(if (locale == Locale.EN) "h:mma" else "H:mm")
}

/**
 * A player in a slot; startingTee is kept as the raw text of starting_tee.
 */
@Serializable
data class CompetitionTeeTimePlayer(
    @SerialName("player_id") val id: Int,
    @SerialName("name_first") val firstName: String,
    @SerialName("name_last") val lastName: String,
    @SerialName("url_image") val imageUrl: String?,
    @SerialName("country_code") val countryCode: String,
    @SerialName("starting_tee") val startingTee: String
) {
    /**
     * First and last names joined with one space.
     */
    val fullName get() = "$firstName $lastName"
}
