/*
 * Holds one player's round summary row as preformatted text, with stats as type-value pairs.
 */
package ca.renbedor.app.usecase.score.summary.roundsummary.viewdata

data class RoundSummaryPlayerViewData(
    val avatarUrl: String?,
    val initial: String,
    val name: String,
    val teeInfo: String,
    val gross: String,
    val differential: String?,
    val stats: List<Pair<RoundSummaryStatType, String>>,
    val adjustedScore: String,
    val isMember: Boolean,
    val isMainPlayer: Boolean,
    val location: String?
) {

    /**
     * Joins four fields without separators; a null differential prints as "null".
     */
    val comparableId: String = "$name$gross$differential$adjustedScore"
}
