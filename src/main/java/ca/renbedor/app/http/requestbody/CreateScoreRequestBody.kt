package ca.renbedor.app.http.requestbody

import ca.renbedor.app.model.HoleByHolePlayer
import ca.renbedor.app.model.HoleByHoleScore
import ca.renbedor.app.model.serializer.GolfNetDateSerializer
import com.soywiz.klock.Date
import kotlinx.serialization.Serializable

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

/**
 * Serialized by kotlinx.serialization; properties with defaults can be left out of incoming JSON,
 * but networkId, date, isHoleByHole and other non-defaulted fields must be present. The date is
 * encoded through GolfNetDateSerializer instead of a built-in Date format.
 */
@Serializable
data class CreateScoreRequestBody(
    val networkId: Int,
    val renbeDorCardId: String,
    @Serializable(with = GolfNetDateSerializer::class)
    val date: Date,
    val courseId: Int,
    val teeId: Int,
    val courseName: String,
    val teeName: String,
    val adjScore: Int?,
    val holesPlayed: String,
    val rating: Double,
    val slope: Int,
    val gcGameScoreId: Int? = null,
    val isPlayedWithMember: Boolean = false,
    val isHoleByHole: Boolean,
    val isTrackingStats: Boolean,
    val isTournament: Boolean,
    val isPenalty: Boolean = false,
    val isPlayedAlone: Boolean,
    val isManualEntry: Boolean = false,
    val formatPlayedType: String = "StrokePlay",
    val saveDefaultTee: Boolean = false,
    val holeScores: List<CreateScoreHoleScore>? = null,
)
