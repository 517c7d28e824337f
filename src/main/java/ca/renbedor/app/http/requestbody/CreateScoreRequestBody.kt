package ca.renbedor.app.http.requestbody

import ca.renbedor.app.model.HoleByHolePlayer
import ca.renbedor.app.model.HoleByHoleScore

/**
 * Missing member id, card id, course name, tee name, rating and slope become 0, empty or 0.0. The
 * tee is looked up by the main player's teeId, and rating depends on the round type.
 */
fun HoleByHoleScore.createCreateScoreRequestBody(
    mainPlayer: HoleByHolePlayer,
    renbeDorScoreId: Int? = null
): CreateScoreRequestBody {
    // Fields not passed here keep the request body's defaults
    return CreateScoreRequestBody(
        memberId = mainPlayer.member.networkId ?: 0,
        memberCardId = mainPlayer.member.renbeDorCardId ?: "",
        gameDate = this.gameDate,
        courseId = this.course.id,
        courseTeeId = mainPlayer.teeId,
        courseName = this.course.name ?: "",
        courseTeeName = this.course.getCourseTee(mainPlayer.teeId)?.name ?: "",
        eventId = null,
        roundType = this.roundType.value,
        rating = this.course.getCourseTee(mainPlayer.teeId)?.ratingForRoundType(this.roundType) ?: 0.0,
        slope = this.course.getCourseTee(mainPlayer.teeId)?.slope ?: 0,
        renbeDorScoreId = renbeDorScoreId,
        isVerified = true,
        audited = true,
        isTournament = this.isTournament == true,
        playedAlone = this.playedAlone,
        scores = mainPlayer.scoreList.map(CreateScoreHoleScore::buildFromHoleScore),
    )
}
