/*
 * Holds a tee's per-hole data decoded with kotlinx.serialization, and looks up a hole's max score
 * or handicap strokes by hole number and round type; a missing holes list decodes as empty, so
 * every lookup returns null.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class TeeDetailsResponse(
    val id: Int,
    val holes: List<TeeDetailsHoleScore> = emptyList()
) {
    /**
     * Uses the first hole whose number matches, so later duplicates are ignored, and returns null
     * if none matches; FRONT_NINE reads frontMax, OUT_NINE reads backMax, and any other round type
     * reads max.
     */
    fun maxScoreForHole(number: Int, roundType: RoundType) = when (roundType) {
        RoundType.FRONT_NINE -> {
            holes.firstOrNull { it.number == number }?.frontMax
        }
        RoundType.OUT_NINE -> {
            holes.firstOrNull { it.number == number }?.backMax
        }
        else -> {
            holes.firstOrNull { it.number == number }?.max
        }
    }

    /**
     * Same lookup and round-type mapping as maxScoreForHole, reading frontStrokes, backStrokes or
     * strokes instead.
     */
    fun handicapStrokeForHole(number: Int, roundType: RoundType) = when (roundType) {
        RoundType.FRONT_NINE -> {
            holes.firstOrNull { it.number == number }?.frontStrokes
        }
        RoundType.OUT_NINE -> {
            holes.firstOrNull { it.number == number }?.backStrokes
        }
        else -> {
            holes.firstOrNull { it.number == number }?.strokes
        }
    }
}
