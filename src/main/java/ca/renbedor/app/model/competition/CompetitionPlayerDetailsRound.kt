/*
 * Holds one player's round, read from JSON, and recomputes par and score totals from its holes on
 * every read; holes numbered 9 or lower count as the front nine, higher numbers as the back nine,
 * and holes with a null score add nothing to score sums.
 */
package ca.renbedor.app.model.competition

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompetitionPlayerDetailsRound(
    @SerialName("round") val roundNumber: Int,
    @SerialName("was_cut") val wasCut: Boolean,
    val holes: List<CompetitionPlayerDetailsHole>,
) {
    val hasStarted: Boolean
        get() = holes.any { it.score != null }

    val frontParTotal: Int
        get() = holes.filter { it.hole <= 9 }.sumOf { it.par }

    val backParTotal: Int
        get() = holes.filter { it.hole > 9 }.sumOf { it.par }

    val parTotal: Int
        get() = frontParTotal + backParTotal

    val frontScoreTotal: Int
        get() = holes.filter { it.hole <= 9 }.sumOf { it.score ?: 0 }

    val backScoreTotal: Int
        get() = holes.filter { it.hole > 9 }.sumOf { it.score ?: 0 }

    val scoreTotal: Int
        get() = frontScoreTotal + backScoreTotal

    /**
     * Only scored holes count, so a 4 on a par-3 plus an unplayed par-5 gives +1.
     */
    val scoreToParTotal: Int
        get() = holes.sumOf { hole -> hole.score?.minus(hole.par) ?: 0 }

    /**
     * Shows the count of scored holes, such as "7"; with none scored yet it shows "-".
     */
    val thruValue: String
        get() {
            val orderedHoles = holes.sortedBy { it.hole }
            val holesWithScores = orderedHoles.count { it.score != null }

            return when {
                holesWithScores != 0 -> holesWithScores.toString()
                orderedHoles.any { it.score == null } -> "-"
                else -> "F"
            }
        }
}
