/*
 * Names the two outcomes a hole-by-hole score submission can report.
 */
package ca.renbedor.app.repository

enum class SubmitHoleByHoleScoreOutcome {
    COMPLETED,
    SCORECARDS_TO_SEND,
}
