/*
 * Carries the entered hole-by-hole scores with gross and optional adjusted totals, each split into
 * front nine, back nine and total strings.
 */
package ca.renbedor.app.usecase.score.input

import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsScoreType

data class CreateScoreHoleByHoleScores(
    val holes: List<Hole>,
    val scoresTotal: ScoresTotal
) {
    data class Hole(
        val holeNumber: Int,
        val score: String?,
        val scoreType: CompetitionPlayerDetailsScoreType?,
        val adjustedScore: String?
    )

    data class ScoresTotal(
        val gross: Totals,
        val adjustedScore: Totals?
    ) {
        data class Totals(
            val frontNine: String?,
            val backNine: String?,
            val total: String?
        ) {
            /**
             * Lets callers read any of the three total columns by type; for example, BACK returns
             * backNine.
             */
            fun valueForType(type: CreateScoreTotalType): String? = when (type) {
                CreateScoreTotalType.FRONT -> frontNine
                CreateScoreTotalType.BACK -> backNine
                CreateScoreTotalType.TOTAL -> total
            }
        }
    }
}
