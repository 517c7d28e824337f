/*
 * Wraps the list of round summary items as one content value.
 */
package ca.renbedor.app.viewmodels.score.roundsummary

data class RoundSummaryContent(
    val items: List<RoundSummaryItem>
)
