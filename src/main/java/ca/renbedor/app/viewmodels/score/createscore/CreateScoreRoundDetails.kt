/*
 * Holds a round's title with its statistics as label and value pairs.
 */
package ca.renbedor.app.viewmodels.score.createscore

data class CreateScoreRoundDetails(
    val title: String,
    val stats: List<LabelValue>
) {
    data class LabelValue(val label: String, val value: String)
}
