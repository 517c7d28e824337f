/*
 * Describes the hole-by-hole input screen as a list of rows, each either a hole with par and
 * optional maximum score or a total of par lines, plus a Flow supplying the scores.
 */
package ca.renbedor.app.usecase.score.input

import kotlinx.coroutines.flow.Flow

data class CreateScoreInputHoleByHoleViewData(
    val hasAdjustedScore: Boolean,
    val rows: List<Row>,
    val scores: Flow<CreateScoreHoleByHoleScores>
) {

    sealed interface Row {

        class Hole(
            val holeNumber: Int,
            val par: Int,
            val maxScore: Int?
        ) : Row

        data class Total(
            val lines: List<TotalLine>
        ) : Row {

            data class TotalLine(
                val type: CreateScoreTotalType,
                val par: String
            )
        }
    }
}
