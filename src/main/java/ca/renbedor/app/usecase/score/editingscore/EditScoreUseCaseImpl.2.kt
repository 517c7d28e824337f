package ca.renbedor.app.usecase.score.editingscore

import ca.renbedor.app.model.MemberScoreHistory
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.usecase.score.createscore.BasicHoleByHoleScore
import ca.renbedor.app.usecase.score.createscore.CreateScoreData
import ca.renbedor.app.usecase.score.createscore.PostScoreData

// A saved history entry is built from its own fields; an entry without id falls back to its game score.
fun MemberScoreHistory.toEditScoreViewData(): EditScoreViewData? {
    // With an id, only the entry's own fields are used; the game score detail supplies nothing but
    // visibility.
    val validId = id
    return if (validId != null) {
        // All four are nullable on the entry but required by EditScoreViewData, so a saved entry
        // missing any of them cannot be edited.
        if (courseId != null && teeId != null && playedOn != null && isTournament != null) {
            val basicHoleScores = holeScores?.map { BasicHoleByHoleScore(it.number, it.gross, it.adjScore) }
            EditScoreViewData(
                courseId = courseId,
                teeId = teeId,
                roundType = holesPlayed,
                score = buildPostScoreData(adjustedScore = adjustedScore, basicHoleScores = basicHoleScores),
                isPlayedAlone = isPlayedAlone,
                date = playedOn,
                isTournament = isTournament,
                visibility = gameScoreDetail?.score?.visibility
                    ?: gameScoreDetail?.holeByHole?.visibility
                    ?: ScoreVisibility.PUBLIC
            )
        } else {
            null
        }
    } else {
        // Without an id, the game score is the only source; no game score yields null rather than
        // a partial view.
        gameScoreDetail?.score?.let { gameScore ->
            val date = gameScore.date
            // Date is the only nullable field checked here; a missing date makes the entry
            // uneditable.
            if (date != null) {
                EditScoreViewData(
                    courseId = gameScore.courseId,
                    teeId = gameScore.teeId,
                    roundType = gameScore.roundType,
                    score = buildPostScoreData(
                        adjustedScore = gameScore.grossScore,
                        basicHoleScores = gameScore.holeByHoleScores
                    ),
                    isPlayedAlone = gameScore.isPlayedAlone,
                    date = date,
                    isTournament = gameScore.isTournament,
                    visibility = gameScore.visibility
                )
            } else {
                null
            }
        }
    }
}

private fun buildPostScoreData(adjustedScore: Int, basicHoleScores: List<BasicHoleByHoleScore>?): PostScoreData {
    // A null or empty hole list means a single total; e.g. no holes and adjusted score 84 gives
    // SingleScore(84).
    return if (basicHoleScores.isNullOrEmpty()) {
        PostScoreData.SingleScore(value = adjustedScore)
    } else {
        PostScoreData.HoleByHole(score = basicHoleScores)
    }
}

/**
 * Gives the extension a fixed exported JavaScript name, since several toCreateScoreData extensions
 * could otherwise clash.
 */
@JsName("EditScoreViewData_toCreateScoreData")
fun EditScoreViewData.toCreateScoreData(): CreateScoreData {
    return CreateScoreData(
        courseId = courseId,
        teeId = teeId,
        roundType = roundType ?: RoundType.EIGHTEEN_HOLES,
        score = score,
        isPlayedAlone = isPlayedAlone,
        date = date,
        isTournament = isTournament,
        emptyList(),
        pitchAndCarry = null,
        visibility = visibility,
    )
}
