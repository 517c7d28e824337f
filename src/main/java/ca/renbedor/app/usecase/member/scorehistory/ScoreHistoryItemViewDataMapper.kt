/*
 * Turns one score history entry into display strings for a history row, or null when the entry has
 * no computed data. toViewData reads the computed data. It calls buildHolesInfo for the round and
 * tee line and courseDisplayName for the course label. Passing showComplete as false hides the
 * course name behind a translated placeholder.
 */
package ca.renbedor.app.usecase.member.scorehistory

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.ComputedMemberScoreHistoryData
import ca.renbedor.app.model.MemberScoreHistory
import ca.renbedor.app.usecase.score.summary.scoresummary.toDifferential

import com.dralanor.trikot.kword.I18N

fun MemberScoreHistory.toViewData(i18N: I18N, dateFormat: String, showComplete: Boolean): ScoreHistoryItemViewData? {
    return this.computedData?.run {
        // The summarized score joins the gross score, the score type if present, and a trailing
        // asterisk when the round counts toward the handicap: gross 85, type "A" and used gives
        // "85A*". An unused round with no type gives just "85".
        val grossScoreValue =
            "${this.grossScore}${this.scoreType ?: ""}${if (this.isUsedInHandicapCalculation) "*" else ""}"
        ScoreHistoryItemViewData(
            id = this.id,
            renbeDorCardId = this.renbeDorCardId,
            courseId = this.courseId,
            holes = buildHolesInfo(i18N, this@toViewData.computedData),
            playedOnDate = playedOn?.format(dateFormat) ?: "",
            courseName = courseDisplayName(courseName, i18N, showComplete),
            gross = grossScore.toString(),
            differential = differential?.toDifferential(),
            isUsedInHandicapCalculation = isUsedInHandicapCalculation,
            memberScoreHistory = this@toViewData,
            showComplete = showComplete,
            summarizedScore = grossScoreValue,
            adjustedScore = adjustedScore?.let { "$it" },
            pccAdjustment = pccAdjustment?.let { "$it" },
            gameType = holeByHoleGameType
        )
    }
}

/**
 * Builds the upper-cased holes line from the round type label and the incomplete hole count in
 * parentheses. When a tee name is present and there is no hole-by-hole game type, it appends " |
 * tee (yardage + yards word)". Round type "Front 9", count 7, tee "Blue", yardage 3200 gives
 * "FRONT 9 (7) | BLUE (3200 <YARDS WORD>)".
 */
private fun buildHolesInfo(i18N: I18N, computedData: ComputedMemberScoreHistoryData?): String {
    val mainValue = "${computedData?.roundType?.displayValue(i18N) ?: ""}${
        computedData?.let { data ->
            data.incompleteRoundHoleCount?.let {
                " (${data.incompleteRoundHoleCount})"
            }
        }.orEmpty()
    }"
    val teeName = computedData?.teeName ?: ""
    val yards = computedData?.yardage?.let { " ($it ${i18N[KWordTranslation.GENERIC_YARDS]})" } ?: ""
    val tees = if (teeName.isNotBlank() && computedData?.holeByHoleGameType == null) " | $teeName$yards" else ""

    return "$mainValue$tees".uppercase()
}

/**
 * When showComplete is true, a null course name becomes an empty string rather than the
 * undisclosed placeholder.
 */
fun courseDisplayName(courseName: String?, i18N: I18N, showComplete: Boolean): String {
    return if (showComplete) {
        courseName ?: ""
    } else {
        i18N.get(KWordTranslation.MEMBER_SCORE_HISTORY_COURSE_UNDISCLOSED)
    }
}
