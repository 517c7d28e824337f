package ca.renbedor.app.model

val List<HoleScore>.adjScoreTotal: Int
    get() = sumOf { score ->
        score.computedAdjScore ?: 0
    }

/**
 * Front nine takes the first nine entries and back nine the last nine. A list shorter than
 * eighteen counts some holes in both.
 */
val List<HoleScore>.frontGross: Int
    get() = take(9).sumOf {
        it.gross ?: 0
    }

val List<HoleScore>.frontAdjScore: Int
    get() = take(9).sumOf {
        it.computedAdjScore ?: 0
    }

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
        // A hole with a null score to par never counts. With orMore, 2 also counts holes at +3 or
        // more.
        if (scoreToPar == parDifferential || (orMore && scoreToPar != null && scoreToPar > parDifferential)) 1 else 0
    }

/**
 * Returns null when either score is missing; otherwise true only when over par follows under par
 * is reversed: over par previously, under par now.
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
