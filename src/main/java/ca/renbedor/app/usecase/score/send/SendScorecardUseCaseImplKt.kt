/*
 * Builds the player rows and analytics values for the send screen from a hole-by-hole score,
 * leaving out the main player in both.
 */
package ca.renbedor.app.usecase.score.send

import ca.renbedor.app.model.CourseTee
import ca.renbedor.app.model.HoleByHolePlayer
import ca.renbedor.app.model.HoleByHoleScore
import ca.renbedor.app.usecase.score.summary.scoresummary.buildTeeInfo

import com.dralanor.trikot.kword.I18N

/**
 * Compares with equals, so every player equal to mainPlayer is dropped, not only the first.
 */
private fun HoleByHoleScore.getPlayerListWithoutMainPlayer() = playerList.filter { it != mainPlayer }

internal fun HoleByHoleScore.toPlayerViewDataList(i18N: I18N) = getPlayerListWithoutMainPlayer()
    .map {
        // Initials are trimmed, and the account flag is true exactly when the member has a card
        // id.
        SendScorecardPlayerViewData(
            it.uniqueId,
            it.member.image,
            it.member.initials.trim(),
            it.member.fullName,
            getTeeInfo(it, i18N),
            it.member.renbeDorCardId != null,
            it.member.email,
        )
    }

/**
 * The two account counts always add up to playerCount: three other players, one with a card id,
 * give 3, 1 and 2. A missing course name becomes an empty string.
 */
internal fun HoleByHoleScore.getAnalyticsProperties() = mapOf(
    "courseName" to course.name.orEmpty(),
    "playerCount" to getPlayerListWithoutMainPlayer().size,
    "playerCountExistingAccount" to getPlayerListWithoutMainPlayer().count { it.member.renbeDorCardId != null },
    "playerCountNoAccount" to getPlayerListWithoutMainPlayer().count { it.member.renbeDorCardId == null },
)

/**
 * If no tee matches teeId, both the name and the yardage reach buildTeeInfo as null.
 */
private fun HoleByHoleScore.getTeeInfo(player: HoleByHolePlayer, i18n: I18N): String {
    val courseTee: CourseTee? = course.getCourseTee(player.teeId)

    return buildTeeInfo(
        i18n,
        courseTee?.name,
        courseTee?.yardageForRoundType(roundType),
    )
}
