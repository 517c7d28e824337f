/*
 * Models the score posted for a round in one of three shapes: a single total, per-hole scores, or
 * no score. Each shape exposes totalGrossAdjusted, and NoScore is the only shape that leaves it
 * null. Hole-by-hole data is never changed in place: withScoreUpdate returns a new instance. stats
 * joins the hole scores with the course's tee holes to build localized label and value rows for
 * display.
 */
package ca.renbedor.app.usecase.score.createscore

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.CourseTeeHole
import ca.renbedor.app.model.HoleScore
import ca.renbedor.app.model.courseDiffToPar
import ca.renbedor.app.model.numberOfHolesForDiff
import ca.renbedor.app.usecase.score.summary.scoresummary.toDifferential

import com.dralanor.trikot.kword.I18N

import kotlinx.serialization.Serializable

@Serializable
sealed interface PostScoreData {
    /**
     * Nullable at this level so that NoScore can report an absent total.
     */
    val totalGrossAdjusted: Int?

    @Serializable
    data class SingleScore(
        val score: Int,
    ) : PostScoreData {
        override val totalGrossAdjusted: Int = score
    }


    @Serializable
    data class HoleByHole(
        val holeScores: List<BasicHoleByHoleScore>,
    ) : PostScoreData {
        // Adjusted total as soon as one hole has an adjusted score, gross total otherwise
        override val totalGrossAdjusted: Int =
            if (holeScores.any { it.adjusted != null})
                /**
                 * Holes with no adjusted score fall back to their gross score here, so a partially
                 * adjusted round still sums every hole.
                 */
                holeScores.sumOf { it.adjusted ?: it.gross ?: 0 }
            else
                holeScores.sumOf { it.gross ?: 0 }

        /**
         * Replaces every entry for holeNumber, or adds one if none exists, and appends the new
         * entry at the end, so the list is not kept in hole order. For example, updating hole 2 in
         * [1,2,3] gives [1,3,2].
         */
        fun withScoreUpdate(holeNumber: Int, gross: Int?, adjustedGross: Int?): PostScoreData {
            val clearedList = if (holeScores.any { it.number == holeNumber }) {
                holeScores.filter { it.number != holeNumber }
            } else {
                holeScores
            }

            return HoleByHole(
                clearedList.toMutableList().apply {
                    add(BasicHoleByHoleScore(holeNumber, gross, adjustedGross))
                }
            )
        }

        /**
         * Ignores adjusted scores, and a hole with no gross score counts as 0.
         */
        private fun totalGross() = holeScores.sumOf { it.gross ?: 0 }

        /**
         * Holes missing from the holes list are skipped in the to-par and tally rows but still
         * count toward both totals. A null par is treated as 4.
         */
        fun stats(i18N: I18N, holes: List<CourseTeeHole>): List<Pair<String, String>> {
            val fullHoleScores = mutableListOf<HoleScore>().apply {
                holeScores.forEach { holeScore ->
                    holes.firstOrNull { it.number == holeScore.number }?.let {
                        // The gross score may be null here, and it is passed through as is.
                        add(HoleScore(it.number, it.par ?: 4, holeScore.gross))
                    }
                }
            }

            // The gross and to-par rows are always present, and other rows appear only when
            // nonzero. The adjusted row is gated on the sum of adjusted scores alone, but it shows
            // totalGrossAdjusted, so adjusted [5, null] with gross [6, 4] shows 9.
            return listOfNotNull(
                holeScores.sumOf { it.adjusted ?: 0 }
                    .takeIf { it > 0 }
                    ?.let { Pair(i18N[KWordTranslation.SCORE_SUMMARY_SCORE_DETAILS_ADJUSTED_GROSS_SCORE_TITLE], "$totalGrossAdjusted") },
                Pair(i18N[KWordTranslation.SCORE_SUMMARY_SCORE_DETAILS_GROSS_SCORE_TITLE], "${totalGross()}"),
                Pair(i18N[KWordTranslation.SCORE_SUMMARY_SCORE_DETAILS_TO_PAR_TITLE], fullHoleScores.courseDiffToPar.toDifferential()),
                fullHoleScores.numberOfHolesForDiff(-3)
                    .takeIf { it > 0 }
                    ?.let { Pair(i18N[KWordTranslation.ROUND_SUMMARY_ROUND_STATS_ALBATROSS], "$it") },
                fullHoleScores.numberOfHolesForDiff(-2)
                    .takeIf { it > 0 }
                    ?.let { Pair(i18N[KWordTranslation.ROUND_SUMMARY_ROUND_STATS_EAGLE], "$it") },
                fullHoleScores.numberOfHolesForDiff(-1)
                    .takeIf { it > 0 }
                    ?.let { Pair(i18N[KWordTranslation.ROUND_SUMMARY_ROUND_STATS_BIRDIE], "$it") },
                fullHoleScores.numberOfHolesForDiff(0)
                    .takeIf { it > 0 }
                    ?.let { Pair(i18N[KWordTranslation.ROUND_SUMMARY_ROUND_STATS_PAR], "$it") },
                fullHoleScores.numberOfHolesForDiff(1)
                    .takeIf { it > 0 }
                    ?.let { Pair(i18N[KWordTranslation.ROUND_SUMMARY_ROUND_STATS_BOGEY], "$it") },
                fullHoleScores.numberOfHolesForDiff(2, true)
                    .takeIf { it > 0 }
                    ?.let { Pair(i18N[KWordTranslation.ROUND_SUMMARY_ROUND_STATS_DOUBLE_BOGEY_AND_MORE], "$it") },
            )
        }
    }

    @Serializable
    data object NoScore : PostScoreData {
        override val totalGrossAdjusted: Int? = null
    }
}
