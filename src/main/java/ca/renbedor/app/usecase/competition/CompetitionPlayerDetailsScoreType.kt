/*
 * Classifies a hole's score against its par and maps each category to a background image in two
 * separate image resource sets. Par and unscored holes get no image. Callers get a value from
 * fromScore, then read the icon property for the resource set they use.
 */
package ca.renbedor.app.usecase.competition

import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.resource.VMDGolfImageResource

enum class CompetitionPlayerDetailsScoreType {
    NO_SCORE, EAGLE_OR_BEST, BIRDIE, PAR, BOGEY, DOUBLE_BOGEY_OR_WORST;

    val backgroundIcon: VMDGolfImageResource?
        get() = when (this) {
            NO_SCORE, PAR -> null
            EAGLE_OR_BEST -> VMDGolfImageResource.SCORE_EAGLE
            BIRDIE -> VMDGolfImageResource.SCORE_BIRDIE
            BOGEY -> VMDGolfImageResource.SCORE_BOGEY
            DOUBLE_BOGEY_OR_WORST -> VMDGolfImageResource.SCORE_BOGEY_PLUS
        }

    val backgroundPilotIcon: GolfPilotImageResource?
        get() = when (this) {
            NO_SCORE, PAR -> null
            EAGLE_OR_BEST -> GolfPilotImageResource.SCORE_EAGLE
            BIRDIE -> GolfPilotImageResource.SCORE_BIRDIE
            BOGEY -> GolfPilotImageResource.SCORE_BOGEY
            DOUBLE_BOGEY_OR_WORST -> GolfPilotImageResource.SCORE_BOGEY_PLUS
        }

    companion object {
        fun fromScore(score: Int?, par: Int?): CompetitionPlayerDetailsScoreType {
            // A missing score or par, or a score of zero or less, counts as unplayed and yields
            // NO_SCORE.
            if (score == null || par == null || score <= 0) {
                return NO_SCORE
            }
            // A negative diff means under par. For example, a 3 on a par 5 gives -2, which is
            // EAGLE_OR_BEST, and a 7 on a par 4 gives 3, which is DOUBLE_BOGEY_OR_WORST.
            val diff = score - par
            return when {
                diff <= -2 -> EAGLE_OR_BEST
                diff == -1 -> BIRDIE
                diff == 0 -> PAR
                diff == 1 -> BOGEY
                else -> DOUBLE_BOGEY_OR_WORST
            }
        }
    }
}
