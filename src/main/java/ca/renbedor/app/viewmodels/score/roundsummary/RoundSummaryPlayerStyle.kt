/*
 * Distinguishes members from non-members when styling players in a round summary.
 */
package ca.renbedor.app.viewmodels.score.roundsummary

enum class RoundSummaryPlayerStyle {
    MEMBER, NON_MEMBER
}
