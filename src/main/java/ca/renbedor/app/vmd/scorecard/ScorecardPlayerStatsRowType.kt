/*
 * Four constants naming the kinds of player stats row on a scorecard.
 */
package ca.renbedor.app.vmd.scorecard

enum class ScorecardPlayerStatsRowType {
    HOLES,
    NORMAL,
    SKIN,
    MATCH_PLAY
}
