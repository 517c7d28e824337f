/*
 * Names the three contexts in which a score summary is shown.
 */
package ca.renbedor.app.usecase.score.summary.scoresummary

enum class ScoreSummaryType {
    ROUND_SUMMARY,
    SCORE_SUMMARY,
    EDIT_SCORE_SUMMARY
}
