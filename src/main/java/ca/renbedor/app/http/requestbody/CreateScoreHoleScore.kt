/*
 * Holds one hole's result for the score-creation request and maps a HoleScore model into it.
 */
package ca.renbedor.app.http.requestbody

import ca.renbedor.app.model.HoleScore
import kotlinx.serialization.Serializable

@Serializable
data class CreateScoreHoleScore(
    val number: Int,
    val gross: Int,
    val adjScore: Int? = null,
    val putts: Int? = null,
    val fir: String? = null,
    val penalty: Int? = null,
    val upDown: Boolean? = null,
    val sandSave: Boolean? = null,
    val gir: Boolean? = null,
) {
    companion object {
        /**
         * A missing gross and a missing adjusted gross both become 0, so a hole with neither set
         * is sent as gross 0 and adjScore 0 rather than left out. fir sends the enum's value, and
         * null stays null.
         */
        fun buildFromHoleScore(holeScore: HoleScore): CreateScoreHoleScore{
            return CreateScoreHoleScore(
                number = holeScore.number,
                gross = holeScore.gross ?: 0,
                adjScore = holeScore.adjustedGross ?: 0,
                putts = holeScore.putts,
                fir = holeScore.fir?.value,
                penalty = holeScore.penalty,
                upDown = holeScore.upDown,
                sandSave = holeScore.sandSave,
                gir = holeScore.gir,
            )
        }
    }
}
