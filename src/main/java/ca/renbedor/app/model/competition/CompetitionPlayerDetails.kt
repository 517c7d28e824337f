/*
 * Holds one player's profile as decoded from JSON with snake_case keys, and derives display text
 * and scoring state from it. Each locale-specific getter returns the English field only for
 * Locale.EN and the French field for any other locale. Score and round getters recompute from the
 * rounds list and its holes on every read, so nothing is cached between calls.
 */
package ca.renbedor.app.model.competition

import ca.renbedor.app.model.Locale
import ca.renbedor.app.model.serializer.KlockDateSerializer
import com.soywiz.klock.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the "rounds" or "stats" keys are absent, decoding uses the empty-list defaults, so the
 * derived getters below see no rounds instead of failing.
 */
@Serializable
data class CompetitionPlayerDetails(
    @SerialName("player_id")
    val id: Int,
    @SerialName("name_first")
    val firstName: String,
    @SerialName("name_last")
    val lastName: String,
    @SerialName("url_image")
    val imageUrl: String?,
    @SerialName("date_birth")
    @Serializable(with = KlockDateSerializer::class)
    val dateBirth: Date?,
    @SerialName("height")
    val height: Int?,
    @SerialName("weight")
    val weight: Int?,
    @SerialName("year_turned_pro")
    val yearTurnedPro: String?,
    @SerialName("hometown")
    val hometown: String?,
    @SerialName("biography_en")
    val biographyEn: String,
    @SerialName("biography_fr")
    val biographyFr: String,
    @SerialName("country_code")
    val countryCode: String,
    @SerialName("country_name_en")
    val countryNameEn: String,
    @SerialName("country_name_fr")
    val countryNameFr: String,
    @SerialName("ranking_1_name_en")
    val ranking1NameEn: String?,
    @SerialName("ranking_1_name_fr")
    val ranking1NameFr: String?,
    @SerialName("ranking_1_value")
    val ranking1Value: Int?,
    @SerialName("ranking_2_name_en")
    val ranking2NameEn: String?,
    @SerialName("ranking_2_name_fr")
    val ranking2NameFr: String?,
    @SerialName("ranking_2_value")
    val ranking2Value: Int?,
    @SerialName("ranking_3_name_en")
    val ranking3NameEn: String?,
    @SerialName("ranking_3_name_fr")
    val ranking3NameFr: String?,
    @SerialName("ranking_3_value")
    val ranking3Value: Int?,
    @SerialName("rounds")
    val rounds: List<CompetitionPlayerDetailsRound> = emptyList(),
    @SerialName("stats")
    val stats: List<CompetitionPlayerDetailsStat> = emptyList()
) {
    val fullName get() = "$firstName $lastName"

    fun biography(locale: Locale) = if (locale == Locale.EN) biographyEn else biographyFr

    fun country(locale: Locale) = if (locale == Locale.EN) countryNameEn else countryNameFr

    fun ranking1Name(locale: Locale) = if (locale == Locale.EN) ranking1NameEn else ranking1NameFr

    fun ranking2Name(locale: Locale) = if (locale == Locale.EN) ranking2NameEn else ranking2NameFr

    fun ranking3Name(locale: Locale) = if (locale == Locale.EN) ranking3NameEn else ranking3NameFr

    // Holes without a score count as zero
    val totalScoreFromPar: Int
        get() = rounds.flatMap { it.holes }.sumOf { hole ->
            hole.score?.let { it - hole.par } ?: 0
        }

    // Picks the lowest-numbered round that is partly played, with at least one scored and one
    // unscored hole; e.g. round 1 fully scored and round 2 with 3 of 18 scored gives round 2,
    // while a round with no holes never matches.
    val currentRound: CompetitionPlayerDetailsRound?
        get() = rounds.sortedBy { it.roundNumber }.firstOrNull { round ->
            round.holes.any { hole -> hole.score == null } && round.holes.any { hole -> hole.score != null }
        }

    val lastCompletedRound: CompetitionPlayerDetailsRound?
        get() {
            // Walks from the highest round number down, treating a round with no holes as
            // complete; if none qualifies, it falls back to the first round in list order, so the
            // result is null only when rounds is empty.
            return rounds.sortedBy { it.roundNumber }.reversed().find { round ->
                round.holes.isEmpty() || round.holes.all { hole ->
                    hole.score != null
                }
            } ?: rounds.firstOrNull()
        }
}
