package ca.renbedor.app.model

import kotlin.math.min

fun HoleByHoleScore.withGameScoreUpdatedIfNeeded(): HoleByHoleScore {
    return when {
        // Match play is checked first. When both games score automatically, skins are left
        // unchanged.
        matchPlay != null && matchPlay!!.isAutomaticScoring -> withMatchPlayScoreWinnerUpdated()
        skinsGame != null && skinsGame!!.isAutomaticScoring -> withSkinGamesWinnerUpdated()
        else -> this
    }
}

private fun HoleByHoleScore.withMatchPlayScoreWinnerUpdated(): HoleByHoleScore {
    val matchPlay = matchPlay ?: return this
    val scoresPerPlayer = playerList.map { it.scoreList }
    var holeByHoleMatchPlay = matchPlay
    // Holes come from the main player's score list. A hole that only other players recorded is
    // never scored.
    mainPlayer.scoreList.map { it.number }.forEach { hole ->
        val scores = buildList {
            scoresPerPlayer.forEach { playerScores ->
                val score = playerScores.firstOrNull { it.number == hole }
                val value = if (matchPlay.isNetScoring) score?.computedNetScore else score?.gross
                value?.let { add(it) }
            }
        }

        // We need the same number of scores than players, otherwise we want to remove the scoring because there wasn't
        // data for all the players for that hole.
        holeByHoleMatchPlay = if (scores.size != scoresPerPlayer.size) {
            holeByHoleMatchPlay.withWinnerUpdated(hole, null)
        } else {
            val multiNetScores = mergePlayersInTeams(matchPlay = matchPlay, scores)
            // The index is a position in the merged list, so with teams of two it is a team index,
            // not a player index.
            val winnerIndex = multiNetScores.findWinnerIndex()
            holeByHoleMatchPlay.withWinnerUpdated(hole, winnerIndex)
        }
    }

    return withMatchPlayUpdated(holeByHoleMatchPlay)
}

private fun HoleByHoleScore.withSkinGamesWinnerUpdated(): HoleByHoleScore {
    val skinsPlay = skinsGame ?: return this
    val scoresPerPlayer = playerList.map { it.scoreList }
    var holeByHoleSkinsPlay = skinsPlay
    mainPlayer.scoreList.map { it.number }.forEach { hole ->
        val scores = buildList {
            scoresPerPlayer.forEach { playerScores ->
                val score = playerScores.firstOrNull { it.number == hole }
                val value = if (skinsPlay.isNetScoring) score?.computedNetScore else score?.gross
                value?.let { add(it) }
            }
        }

        // We need the same number of scores than players, otherwise we want to remove the scoring because there wasn't
        // data for all the players for that hole.
        holeByHoleSkinsPlay = if (scores.size != scoresPerPlayer.size) {
            holeByHoleSkinsPlay.withWinnerUpdated(hole, null)
        } else {
            // Skins never merge teams, so the winner index is always a player position.
            val winnerIndex = scores.findWinnerIndex()
            holeByHoleSkinsPlay.withWinnerUpdated(hole, winnerIndex)
        }
    }

    return withSkinsUpdated(holeByHoleSkinsPlay)
}

/**
 * Lowest value wins and its index is returned; -1 means the lowest value is shared, and null means
 * the list was empty. For example, [5, 4, 4] gives -1, while [4, 5] gives 0.
 */
private fun List<Int>.findWinnerIndex(): Int? {
    var winner: Int? = null
    var lowestScore = Int.MAX_VALUE
    forEachIndexed { index, score ->
        if (score <= lowestScore) {
            // Because the comparison uses <=, an equal value marks a tie. A later strictly lower
            // value still replaces that tie with its own index.
            winner = if (score == lowestScore) {
                // This is a tie
                -1
            } else {
                index
            }
            lowestScore = score
        }
    }
    return winner
}

/**
 * Scores must follow player order, so indexes 0 and 1 form the first team and 2 and 3 the second.
 * The result is one value per team.
 */
private fun mergePlayersInTeams(matchPlay: HoleByHoleMatchPlay, scores: List<Int>): List<Int> {
    return when {
        matchPlay.teamSize == 1 -> scores
        matchPlay.teamSize == 2 && scores.size == 4 -> {
            // Special case for 2 players per team in a 2 team setup
            if (matchPlay.gameType === MatchPlayGameType.AUTOMATIC_NET_SCORE_LOW_PLAYER ||
                matchPlay.gameType === MatchPlayGameType.AUTOMATIC_GROSS_LOW_PLAYER
            ) {
                // Take the lowest score of the two players in each team
                listOf(
                    min(scores[0], scores[1]),
                    min(scores[2], scores[3])
                )
            } else {
                // Add the scores of the two players in each team
                listOf(
                    scores[0] + scores[1],
                    scores[2] + scores[3]
                )
            }
        }
        else -> {
            // Any other team size or score count falls back to per-player scores. The winner index
            // then refers to a player, not a team.
            println("Invalid data, should never pass here!\uFE0F")
            scores // This should never happen, return the same data to not crash
        }
    }
}
