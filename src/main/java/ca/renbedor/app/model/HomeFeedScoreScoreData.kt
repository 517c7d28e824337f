/*
 * Holds one played round's score summary as decoded from JSON, with some fields converted from
 * strings to numbers or dates by custom serializers, and works out from its hole-by-hole list
 * whether an 18-hole round was left unfinished.
 */
package ca.renbedor.app.model

import ca.renbedor.app.model.serializer.KlockDateSerializer
import ca.renbedor.app.model.serializer.StringToDoubleSerializer
import ca.renbedor.app.model.serializer.StringToIntSerializer
import com.soywiz.klock.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without a default value (play date, course id and name, tee id and name) must appear
 * in the input even when nullable; the rest fall back to null.
 */
@Serializable
data class HomeFeedScoreScoreData private constructor(
    @SerialName("date_played_on") @Serializable(with = KlockDateSerializer::class) val datePlayedOn: Date?,
    @SerialName("score_adjusted") val adjustedScore: Int? = null,
    @SerialName("score_gross") val grossScore: Int? = null,
    @SerialName("slope") val slope: Int? = null,
    @SerialName("rating") @Serializable(with = StringToDoubleSerializer::class) val rating: Double? = null,
    @SerialName("course_id") val courseId: Int?,
    @SerialName("course_name") val courseName: String,
    @SerialName("course_image_url") val courseImageUrl: String? = null,
    @SerialName("tee_id") @Serializable(with = StringToIntSerializer::class) val teeId: Int?,
    @SerialName("tee_name") val teeName: String?,
    @SerialName("holes_played_name") val holesPlayed: RoundType? = null,
    @SerialName("differential") @Serializable(with = StringToDoubleSerializer::class) val differential: Double? = null,
    @SerialName("adjustedDifferential") @Serializable(with = StringToDoubleSerializer::class) val adjustedDifferential: Double? = null,
    @SerialName("hole_by_hole") val holeByHole: List<HomeFeedHoleData>? = null
) {
    /**
     * For an 18-hole round, the number of holes that have a gross score recorded when that
     * number is between 1 and 17. Returns null for other round types, complete rounds, or
     * rounds without hole-by-hole data.
     */
    val incompleteRoundHoleCount: Int?
        get() {
            // A missing hole list counts as zero holes, which the check below turns into null.
            val holesWithShots = holeByHole?.count { it.effectiveGross != null } ?: 0
            // The else branch leaves the getter at once, so a null round type also yields null.
            val expectedHoles = if (holesPlayed == RoundType.EIGHTEEN_HOLES) 18 else return null
            // Example: 9 holes with a gross score gives 9, while 18 or 0 give null.
            return if (holesWithShots > 0 && holesWithShots < expectedHoles) holesWithShots else null
        }
}
