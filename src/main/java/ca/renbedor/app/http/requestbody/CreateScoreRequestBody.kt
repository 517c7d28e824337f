/*
 * Builds the body of a create-score request from a hole-by-hole round. The extension reads the
 * round's course, date and round type, plus the chosen player's member, tee and per-hole list. It
 * fills CreateScoreRequestBody with these values and converts each hole through
 * CreateScoreHoleScore.buildFromHoleScore.
 */
package ca.renbedor.app.http.requestbody

import ca.renbedor.app.model.HoleByHolePlayer
import ca.renbedor.app.model.HoleByHoleScore
import ca.renbedor.app.model.serializer.GolfNetDateSerializer
import com.soywiz.klock.Date
import kotlinx.serialization.Serializable

/**
 * The tee is looked up by mainPlayer.teeId three times. If the course has no such tee, teeName,
 * customRating and customSlope fall back to their defaults, which are 0.0 and 0 for the numbers.
 * grossScore is sent as null while both hole-by-hole flags are true. A null isTournament counts as
 * false.
 */
fun HoleByHoleScore.createCreateScoreRequestBody(
    mainPlayer: HoleByHolePlayer,
    renbeDorScoreId: Int? = null
): CreateScoreRequestBody {
    // Fields not passed here keep the request body's defaults
    return CreateScoreRequestBody(
        facilityId = mainPlayer.member.networkId ?: 0,
        golfNetId = mainPlayer.member.renbeDorCardId ?: "",
        date = this.gameDate,
        courseCode = this.course.id,
        teeCode = mainPlayer.teeId,
        courseName = this.course.name ?: "",
        teeName = this.course.getCourseTee(mainPlayer.teeId)?.name ?: "",
        grossScore = null,
        roundType = this.roundType.value,
        holeByHole = true,
        holeByHoleDetails = true,
        customRating = this.course.getCourseTee(mainPlayer.teeId)?.ratingForRoundType(this.roundType) ?: 0.0,
        customSlope = this.course.getCourseTee(mainPlayer.teeId)?.slope ?: 0,
        renbeDorScoreId = renbeDorScoreId,
        tournament = this.isTournament == true,
        playedAlone = this.playedAlone,
        holeByHoleScores = mainPlayer.scoreList.map(CreateScoreHoleScore::buildFromHoleScore),
    )
}

/**
 * The date is the only field written through a custom serializer, GolfNetDateSerializer. The other
 * fields use the default kotlinx.serialization encoding.
 */
@Serializable
data class CreateScoreRequestBody(
    val facilityId: Int,
    val golfNetId: String,
    @Serializable(with = GolfNetDateSerializer::class)
    val date: Date,
    val courseCode: Int,
    val teeCode: Int,
    val courseName: String,
    val teeName: String,
    val grossScore: Int?,
    val roundType: String,
    val customRating: Double,
    val customSlope: Int,
    val renbeDorScoreId: Int? = null,
    val isPlayedWithMember: Boolean = false,
    val holeByHole: Boolean,
    val holeByHoleDetails: Boolean,
    val tournament: Boolean,
    val isPenalty: Boolean = false,
    val playedAlone: Boolean,
    val isManualEntry: Boolean = false,
    val formatPlayedType: String = "StrokePlay",
    val saveDefaultTee: Boolean = false,
    val holeByHoleScores: List<CreateScoreHoleScore>? = null,
)
