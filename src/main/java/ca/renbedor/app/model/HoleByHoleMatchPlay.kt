package ca.renbedor.app.model

import ca.renbedor.app.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N
import kotlin.math.abs
import kotlinx.serialization.Serializable

/**
 * Pure game-state model for a hole-by-hole (match play) game.
 *
 * Team layout is driven by [teamSize]: a playerIndex below teamSize belongs to teamIndex 0,
 * any other playerIndex belongs to teamIndex 1.
 *
 * Scoring is relative: at any point a team's score is its holes won minus holes lost
 * (zero means all square, negative means down). The game is over when every hole is
 * decided or when a lead exceeds the number of holes remaining.
 */
@Serializable
data class HoleByHoleMatchPlay(
    val teamSize: Int,
    private val holeWinners: Map<Int, Int>,
    private val holeCount: Int,
    private val startHoleNumber: Int = 1,
    // Defaults to MANUAL_SCORING when this field is absent from serialized data.
    val gameType: MatchPlayGameType = MatchPlayGameType.MANUAL_SCORING
) {
    /** True for every game type other than manual scoring. */
    val isAutomaticScoring: Boolean get() =
        gameType != MatchPlayGameType.MANUAL_SCORING

    /** True for the net score game types. */
    val isNetScoring: Boolean get() =
        gameType == MatchPlayGameType.AUTOMATIC_NET_SCORE_COMBINED ||
        gameType == MatchPlayGameType.AUTOMATIC_NET_SCORE_LOW_PLAYER

    fun holeWinner(holeNumber: Int): Int? {
        return holeWinners[holeNumber]
    }

    fun teamScore(teamIndex: Int, i18N: I18N): String {
        val score = teamScoreAtHole(teamIndex)
        
        return when {
            score == 0 -> i18N.get(KWordTranslation.MATCH_PLAY_SCORE_ALL_SQUARE)
            // Only the leading team shows a score; the trailing side gets a dash.
            score < 0 -> "-"
            // Shown as "lead&holes left", e.g. 3&2 when the match ends 3 up with 2 to play.
            isGameCompletedBeforeEnd() -> "${score}&${holesLeft()}"
            else -> i18N.t(KWordTranslation.MATCH_PLAY_SCORE_UP, Pair("score", score.toString()))
        }
    }

    fun playerScoreForScorecard(playerIndex: Int, i18N: I18N): String {
        return teamScore(teamIndex(playerIndex), i18N)
    }

    fun playerScoreAtHoleForScorecard(playerIndex: Int, holeNumber: Int, i18N: I18N): String {
        // Holes without a recorded winner show a dash instead of a running score.
        if (holeWinners[holeNumber] == null) return "-"
        // The running score includes every hole up to and including this one.
        return formatTeamScore(teamScoreAtHole(teamIndex(playerIndex), holeNumber), i18N)
    }

    /**
     * Returns true if the hole can no longer affect the result:
     * after the previous hole, a team's lead is greater than the number
     * of holes not yet completed up to that point.
     */
    fun isHoleLocked(holeNumber: Int): Boolean {
        // Nothing precedes hole 1, so it is never locked; this assumes play starts at hole 1
        // rather than at startHoleNumber.
        if (holeNumber <= 1) return false
        val team1Score = teamScoreAtHole(0, holeNumber - 1)
        val team2Score = teamScoreAtHole(1, holeNumber - 1)

        // Scores are zero-sum, so the larger of the two is the absolute lead. Example: 3 up with 2
        // holes not yet completed locks the next hole.
        val diff = kotlin.math.max(team1Score, team2Score)
        val completed = holesCompletedUntilHole(holeNumber - 1)
        val remaining = holeCount - completed

        return diff > remaining
    }

    fun doesTeamHaveLead(teamIndex: Int): Boolean {
        return teamScoreAtHole(teamIndex) > teamScoreAtHole(if (teamIndex == 0) 1 else 0)
    }

    fun isGameTied(): Boolean {
        return teamScoreAtHole(0) == teamScoreAtHole(1)
    }

    fun isComplete(): Boolean =
        holesCompleted == holeCount || isGameCompletedBeforeEnd()

    private val holesCompleted: Int
        get() = holeWinners.keys.distinct().size

    private fun holesCompletedUntilHole(holeNumber: Int): Int {
        // Count each distinct hole at most once to match holesCompleted semantics.
        // Map keys are already unique, but be explicit.
        return holeWinners.keys.distinct().count { it <= holeNumber }
    }

    /**
     * Finished early only while holes remain: a lead of 3 with 2 holes left ends it, but once
     * every hole is decided isComplete relies on holesCompleted instead.
     */
    fun isGameCompletedBeforeEnd() =
        Math.max(teamScoreAtHole(0), teamScoreAtHole(1)) > holesLeft() && holesLeft() > 0

    private fun holesLeft(): Int = holeCount - holesCompleted

    fun withWinnerUpdated(holeNumber: Int, teamIndex: Int?): HoleByHoleMatchPlay {
        val updated = holeWinners.toMutableMap()
        if (teamIndex != null) {
            updated[holeNumber] = teamIndex
        } else {
            updated.remove(holeNumber)
        }
        // Only a complete game is cleaned, so clearing a hole that reopens play keeps every
        // recorded winner.
        val game = copy(holeWinners = updated)
        // Clean up any stale winners that are now unreachable after the update.
        return if (game.isComplete()) game.withLockedHolesClean() else game
    }

    /** The same game seen from the second team: the hole winners 0 and 1 swap, noWinner stays. */
    fun withTeamsSwapped(): HoleByHoleMatchPlay =
        copy(holeWinners = holeWinners.mapValues { (_, winner) -> if (winner == noWinner) winner else 1 - winner })

    /** Inclusive last hole number for this game. */
    private val lastHole: Int get() = holeCount + startHoleNumber - 1

    /**
     * Removes winner entries for any hole that is now locked.
     * Called when the game is complete so that stale winners are purged.
     */
    private fun withLockedHolesClean(): HoleByHoleMatchPlay {
        val updated = holeWinners.toMutableMap()
        for (hole in startHoleNumber..lastHole) {
            // Each check reads the original scores, not the partly cleaned map, so removing one
            // hole never shifts the lock of a later one.
            if (isHoleLocked(hole)) updated.remove(hole)
        }
        return copy(holeWinners = updated)
    }

    private fun teamScoreAtHole(teamIndex: Int, lastHoleNumber: Int? = null): Int {
        var score = 0
        // With no limit given, all holes through lastHole count, giving the current match score.
        for (hole in startHoleNumber..(lastHoleNumber ?: lastHole)) {
            score += teamHoleValue(teamIndex, hole)
        }
        return score
    }

    private fun formatTeamScore(score: Int, i18N: I18N): String = when {
        score == 0 -> i18N.get(KWordTranslation.MATCH_PLAY_SCORE_ALL_SQUARE_SHORT)
        score < 0 -> i18N.t(KWordTranslation.MATCH_PLAY_SCORE_DOWN, Pair("score", abs(score).toString()))
        else -> i18N.t(KWordTranslation.MATCH_PLAY_SCORE_UP, Pair("score", score.toString()))
    }

    private fun teamHoleValue(teamIndex: Int, holeNumber: Int): Int {
        // An undecided hole counts 0; a halved hole is stored as noWinner and also counts 0 for
        // both teams.
        val winner = holeWinners[holeNumber] ?: return 0
        return when (winner) {
            teamIndex -> 1
            noWinner -> 0
            else -> -1
        }
    }

    /**
     * Player indexes from teamSize upward all fall into team 1.
     */
    private fun teamIndex(playerIndex: Int): Int =
        if (playerIndex < teamSize) 0 else 1

    /** Holes that have no winner recorded yet. */
    fun missingHoleWinners(): List<Int> =
        (startHoleNumber..lastHole).filter { it !in holeWinners.keys }

    companion object {
        /**
         * Stored as the winner of a halved hole; it must differ from the team indexes 0 and 1.
         */
        const val noWinner: Int = -1
    }
}
