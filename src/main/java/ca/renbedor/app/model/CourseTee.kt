/*
 * Holds one tee's rating, slope, par and yardage for the full course and for each nine, and
 * returns the value that fits a chosen round type. Each lookup maps a RoundType to the 18-hole,
 * front or back field, and NO_SELECTION always gives null.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class CourseTee(
    val id: Int,
    val name: String,
    val color: String,

    val rating: Double? = null,

    val frontRating: Double? = null,
    val backRating: Double? = null,

    val backPar: Int? = null,
    val par: Int? = null,
    val frontPar: Int? = null,
    val backYardage: Int? = null,
    val yardage: Int? = null,
    val frontYardage: Int? = null,
    val type: CourseTeeType,
    val holes: List<CourseTeeHole>,
    val slope: Int? = null,
    val frontSlope: Int? = null,
    val backSlope: Int? = null
) {
    fun yardageForRoundType(roundType: RoundType): Int? = when (roundType) {
        RoundType.EIGHTEEN_HOLES -> yardage
        RoundType.FRONT_NINE -> frontYardage
        // OUT_NINE reads the back-nine field.
        RoundType.OUT_NINE -> backYardage
        // NINE_HOLES uses only the front-nine yardage, so it is null whenever frontYardage is
        // unset.
        RoundType.NINE_HOLES -> frontYardage
        RoundType.NO_SELECTION -> null
    }

    fun ratingForRoundType(roundType: RoundType): Double? = when (roundType) {
        RoundType.EIGHTEEN_HOLES -> rating
        RoundType.FRONT_NINE -> frontRating
        RoundType.OUT_NINE -> backRating
        // NINE_HOLES prefers the front-nine rating and falls back to the 18-hole one, e.g.
        // frontRating null and rating 71.2 gives 71.2.
        RoundType.NINE_HOLES -> frontRating ?: rating
        RoundType.NO_SELECTION -> null
    }

    fun parForRoundType(roundType: RoundType): Int? = when (roundType) {
        RoundType.EIGHTEEN_HOLES -> par
        RoundType.FRONT_NINE -> frontPar
        RoundType.OUT_NINE -> backPar
        // Same fallback as the rating: frontPar, else par.
        RoundType.NINE_HOLES -> frontPar ?: par
        RoundType.NO_SELECTION -> null
    }

    fun slopeForRoundType(roundType: RoundType): Int? = when (roundType) {
        RoundType.EIGHTEEN_HOLES -> slope
        RoundType.FRONT_NINE -> frontSlope
        RoundType.OUT_NINE -> backSlope
        // Same fallback: frontSlope, else slope.
        RoundType.NINE_HOLES -> frontSlope ?: slope
        RoundType.NO_SELECTION -> null
    }
}
