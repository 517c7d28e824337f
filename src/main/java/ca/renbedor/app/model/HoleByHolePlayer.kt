/*
 * Holds one player's round as an immutable serializable record and derives its statistics on
 * demand from the score list. The totals hand off to extension properties on List<HoleScore>,
 * which count a missing value as zero. The per-hole averages and counts instead return null when
 * no hole has that field recorded. Updates return copies and never mutate the record.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class HoleByHolePlayer(
    val uniqueId: String,
    val member: HoleScoreMember,
    val teeId: Int,
    val teeName: String? = null,
    val yardage: Int? = null,
    val scoreList: List<HoleScore> = emptyList()
) {

    /**
     * Returns the first score whose number matches, or null when no hole has that number.
     */
    fun getScore(holeNumber: Int): HoleScore? {
        return scoreList.find { it.number == holeNumber }
    }

    /**
     * Replaces every entry with a matching number; when none matches the list is unchanged, so
     * this never adds a hole.
     */
    fun withScoreUpdated(updatedHoleScore: HoleScore): HoleByHolePlayer {
        val scores = scoreList.map { hs ->
            if (hs.number == updatedHoleScore.number) updatedHoleScore else hs
        }
        return this.copy(scoreList = scores)
    }

    val courseDiffToPar: Int
        get() = scoreList.courseDiffToPar

    val grossTotal: Int
        get() = scoreList.grossTotal

    fun numberOfHolesForDiff(parDifferential: Int, orMore: Boolean = false): Int {
        return scoreList.numberOfHolesForDiff(parDifferential, orMore)
    }

    val adjScoreTotal: Int
        get() = scoreList.adjScoreTotal

    /**
     * Averages only holes with a recorded drive, e.g. drives 250, 270 and one null give 520 / 2 =
     * 260.0.
     */
    val drivingDistanceAverage: Double?
        get() = scoreList.filter { it.drive != null }
            .takeIf { it.isNotEmpty() }
            ?.sumOf { it.drive ?: 0 }
            ?.let { it.toDouble() / scoreList.count { it.drive != null } }

    /**
     * Share of recorded holes whose result is MIDDLE, e.g. 3 of 4 recorded holes gives 0.75;
     * unrecorded holes are left out of the denominator.
     */
    val fairwaysAccuracy: Double?
        get() = scoreList.filter { it.fir != null }
            .takeIf { it.isNotEmpty() }
            ?.let { scoreList.filter { it.fir == FairwaysShotType.MIDDLE }.count() / scoreList.count { it.fir != null }.toDouble() }

    val puttsByHole: Double?
        get()  {
            return scoreList.filter { it.putts != null }
                .takeIf { it.isNotEmpty() }
                ?.sumOf { it.putts ?: 0 }
                ?.let { it.toDouble() / scoreList.count { it.putts != null } }
        }

    val firstPuttLengthAverage: Double?
        get()  {
            return scoreList.filter { it.puttLength != null }
                .takeIf { it.isNotEmpty() }
                ?.sumOf { it.puttLength ?: 0 }
                ?.let { it.toDouble() / scoreList.count { it.puttLength != null } }
        }

    val penaltyStrokes: Int?
        get() = scoreList.filter { it.penalty != null }
            .takeIf { it.isNotEmpty() }
            ?.sumOf { it.penalty ?: 0 }

    /**
     * Counts holes flagged true; null only when no hole recorded the flag, so 0 means recorded but
     * never achieved.
     */
    val sandSaves: Int?
        get() = scoreList.filter { it.sandSave != null }
            .takeIf { it.isNotEmpty() }
            ?.sumOf { if (it.sandSave == true) { 1 } else { 0 } }

    val upDown: Int?
        get() = scoreList.filter { it.upDown != null }
            .takeIf { it.isNotEmpty() }
            ?.sumOf { if (it.upDown == true) { 1 } else { 0 } }

    val gir: Int?
        get() = scoreList.filter { it.gir != null }
            .takeIf { it.isNotEmpty() }
            ?.sumOf { if (it.gir == true) { 1 } else { 0 } }

    val bounceBack: Int?
        get() {
            // Stays null unless at least one bounce-back is found, so a fully scored round without
            // one returns null rather than 0.
            var count: Int? = null
            var last: HoleScore? = null
            for (next in scoreList) {
                val lastStp = last?.scoreToPar
                // Compares each hole with the previous list entry, e.g. +1 followed by -1 counts
                // one.
                if (isBounceBack(next.scoreToPar, lastStp) == true) {
                    val c = count ?: 0
                    count = c + 1
                }
                last = next
            }
            return count
        }

}

val List<HoleScore>.adjScoreTotal: Int
    get() = sumOf { score ->
        score.computedAdjScore ?: 0
    }

/**
 * Takes the first nine entries by list position, so this relies on the list being in hole order.
 */
val List<HoleScore>.frontGross: Int
    get() = take(9).sumOf {
        it.gross ?: 0
    }

val List<HoleScore>.frontAdjScore: Int
    get() = take(9).sumOf {
        it.computedAdjScore ?: 0
    }

/**
 * On a list of nine or fewer entries, the back nine covers the same holes as the front.
 */
val List<HoleScore>.backGross: Int
    get() = takeLast(9).sumOf {
        it.gross ?: 0
    }

val List<HoleScore>.backAdjScore: Int
    get() = takeLast(9).sumOf {
        it.computedAdjScore ?: 0
    }

val List<HoleScore>.grossTotal: Int
    get() = sumOf { score ->
        score.gross ?: 0
    }

val List<HoleScore>.courseDiffToPar: Int
    get() = sumOf { score ->
        score.scoreToPar ?: 0
    }

fun List<HoleScore>.numberOfHolesForDiff(parDifferential: Int, orMore: Boolean = false): Int =
    sumOf {
        val scoreToPar = it.scoreToPar
        // With orMore, parDifferential 2 counts doubles and worse; a hole without scoreToPar never
        // counts.
        if (scoreToPar == parDifferential || (orMore && scoreToPar != null && scoreToPar > parDifferential)) 1 else 0
    }

/**
 * Null when either value is missing; true only for a hole over par followed by one under par.
 */
fun isBounceBack(scoreToPar: Int?, previousScoreToPar: Int?): Boolean? {
    return if (previousScoreToPar != null) {
        scoreToPar?.let {
            previousScoreToPar > 0 && it < 0
        }
    } else {
        null
    }
}
