/*
 * Tracks a skins game in which each hole has a skin amount and at most one recorded winner, and
 * works out all money values from those two maps when asked. A hole's value adds the amounts of
 * directly preceding holes marked noWinner, and player totals add up the values of holes each
 * player won. Updates return a changed copy. The companion builds hole numbers that start at 10
 * for OUT_NINE rounds and at 1 otherwise.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class HoleByHoleSkinsGame(
    val skinAmounts: Map<Int, Int>,
    val holeWinners: Map<Int, Int>,
    val playersCount: Int,
    val holeCount: Int,
    val gameType: SkinsGameGameType = SkinsGameGameType.MANUAL_SCORING,
) {
    val isAutomaticScoring: Boolean
        get() = gameType != SkinsGameGameType.MANUAL_SCORING

    val isNetScoring: Boolean
        get() = gameType == SkinsGameGameType.AUTOMATIC_NET_SCORE

    /**
     * Example: amounts of 2 on holes 1 to 3, with holes 1 and 2 marked noWinner, gives hole 3 a
     * value of 6. The carry stops at hole 0, at a won hole, or at a hole with no entry yet.
     */
    fun holeValue(holeNumber: Int): Int {
        var value = skinAmounts[holeNumber] ?: 0
        // Skins from directly preceding holes that had no winner carry over to this hole
        var previous = holeNumber - 1
        while (previous > 0 && holeWinners[previous] == noWinner) {
            value += skinAmounts[previous] ?: 0
            previous--
        }
        return value
    }

    /**
     * Player indexes never equal noWinner, so carried skins count only for the player who wins the
     * later hole.
     */
    fun playerScore(playerIndex: Int): Int =
        holeWinners.filterValues { it == playerIndex }.keys.sumOf { holeValue(it) }

    fun frontNineSkinsTotal(playerIndex: Int): Int =
        holeWinners.filter { it.value == playerIndex && it.key <= 9 }.keys.sumOf { holeValue(it) }

    fun backNineSkinsTotal(playerIndex: Int): Int =
        holeWinners.filter { it.value == playerIndex && it.key > 9 }.keys.sumOf { holeValue(it) }

    fun playerHoleSkinsValue(playerIndex: Int, holeNumber: Int): Int? {
        // Gives null while the hole is undecided. Gives 0 when another player won it or it was
        // marked noWinner.
        return when (holeWinners[holeNumber]) {
            playerIndex -> holeValue(holeNumber)
            null -> null
            else -> 0
        }
    }

    fun withWinnerUpdated(holeNumber: Int, playerIndex: Int?): HoleByHoleSkinsGame {
        val updated = holeWinners.toMutableMap()
        if (playerIndex != null) {
            updated[holeNumber] = playerIndex
        } else {
            updated.remove(holeNumber)
        }
        return copy(holeWinners = updated)
    }

    fun winners(): List<Int> {
        // Every tied leader is returned. With zero players the result is empty.
        val maxScore = (0 until playersCount).maxOfOrNull { playerScore(it) } ?: 0
        return (0 until playersCount).filter { playerScore(it) == maxScore }
    }

    /**
     * A hole marked noWinner counts as decided.
     */
    fun isComplete(): Boolean = holeWinners.keys.distinct().size == holeCount

    fun missingHoleWinners(roundType: RoundType): List<Int> {
        val startHole = if (roundType == RoundType.OUT_NINE) 10 else 1
        val endHole = holeCount + startHole - 1
        return (startHole..endHole).filter { it !in holeWinners }
    }

    companion object {
        const val noWinner = -1

        fun buildSkinAmounts(roundType: RoundType, skinAmount: Int): Map<Int, Int> {
            return buildHoleNumbers(roundType).associateWith { skinAmount }
        }

        fun buildHoleNumbers(roundType: RoundType): List<Int> {
            val range = when (roundType) {
                RoundType.FRONT_NINE -> 1..9
                RoundType.OUT_NINE -> 10..18
                RoundType.NINE_HOLES -> 1..9
                else -> 1..18
            }
            return range.toList()
        }

        fun buildSkinAmounts(roundType: RoundType, skinAmounts: List<Int>): Map<Int, Int> {
            val mapped = mutableMapOf<Int, Int>()
            // Example: nine OUT_NINE amounts map to holes 10 through 18.
            val startHole = if (roundType == RoundType.OUT_NINE) 10 else 1
            skinAmounts.forEachIndexed { index, amount ->
                mapped[startHole + index] = amount
            }
            return mapped
        }
    }
}
