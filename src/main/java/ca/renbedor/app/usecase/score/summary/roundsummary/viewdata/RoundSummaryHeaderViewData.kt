/*
 * Holds the header text of a round summary: a localized round type, course name and play date,
 * plus that date in Unix milliseconds.
 */
package ca.renbedor.app.usecase.score.summary.roundsummary.viewdata

import ca.renbedor.app.model.RoundType
import com.dralanor.trikot.kword.I18N

data class RoundSummaryHeaderViewData(
    val roundType: String,
    val courseName: String,
    val date: String,
    val dateInUnixMillis: Double
) {
    companion object {
        fun build(
            i18N: I18N,
            roundType: RoundType,
            courseName: String?,
            playedOn: String,
            playedOnInUnixMillis: Double
        ): RoundSummaryHeaderViewData {
            // A null course name becomes an empty string, so the header never carries null.
            return RoundSummaryHeaderViewData(
                roundType = roundType.displayValue(i18N),
                courseName = courseName ?: "",
                date = playedOn,
                dateInUnixMillis = playedOnInUnixMillis
            )
        }
    }
}
