/*
 * Builds the single score record that is serialized and sent for a played round, from either a
 * create request or an update request. Both factories copy the request fields one to one and take
 * the card id as a separate argument. They fill in a gross score of zero when the request has no
 * adjusted total. They also keep hole-by-hole detail only when the request's score is a
 * hole-by-hole entry.
 */
package ca.renbedor.app.model

import ca.renbedor.app.model.serializer.GolfNetDateSerializer
import ca.renbedor.app.usecase.score.createscore.BasicHoleByHoleScore
import ca.renbedor.app.usecase.score.createscore.PostScoreData
import com.soywiz.klock.Date
import kotlinx.serialization.Serializable

/**
 * The date goes through GolfNetDateSerializer and may be null. The tee name, yardage, par and hole
 * list default to null, so callers can leave them out.
 */
@Serializable
data class GameScore(
    val renbeDorCardId: String,
    @Serializable(with = GolfNetDateSerializer::class)
    val date: Date?,
    val courseId: Int,
    val teeId: Int,
    val grossScore: Int,
    val roundType: RoundType,
    val courseName: String,
    val teeName: String? = null,
    val yardage: Int? = null,
    val coursePar: Int? = null,
    val isPlayedAlone: Boolean,
    val isTournament: Boolean,
    val holeByHoleScores: List<BasicHoleByHoleScore>? = null,
    val visibility: ScoreVisibility
) {
    companion object {
        /**
         * For example, a score whose totalGrossAdjusted is null yields grossScore 0. A score that
         * is not PostScoreData.HoleByHole yields a null holeByHoleScores, even when the round was
         * played hole by hole elsewhere.
         */
        fun fromCreateScoreInformation(
            createScoreInformation: CreateScoreInformation,
            renbeDorCardId: String
        ): GameScore =
            GameScore(
                renbeDorCardId = renbeDorCardId,
                date = createScoreInformation.date,
                courseId = createScoreInformation.courseId,
                teeId = createScoreInformation.teeId,
                grossScore = createScoreInformation.score.totalGrossAdjusted ?: 0,
                roundType = createScoreInformation.roundType,
                courseName = createScoreInformation.courseName,
                teeName = createScoreInformation.teeName,
                yardage = createScoreInformation.yardage,
                coursePar = createScoreInformation.coursePar,
                isPlayedAlone = createScoreInformation.isPlayedAlone,
                isTournament = createScoreInformation.isTournament,
                holeByHoleScores = (createScoreInformation.score as? PostScoreData.HoleByHole)?.holeScores,
                visibility = createScoreInformation.visibility
            )

        /**
         * Maps the same fields, with the same zero and null fallbacks, as the create factory. Any
         * change to one mapping has to be repeated here to keep the two in step.
         */
        fun fromUpdateScoreInformation(updateScoreInformation: UpdateScoreInformation, renbeDorCardId: String): GameScore =
            GameScore(
                renbeDorCardId = renbeDorCardId,
                date = updateScoreInformation.date,
                courseId = updateScoreInformation.courseId,
                teeId = updateScoreInformation.teeId,
                grossScore = updateScoreInformation.score.totalGrossAdjusted ?: 0,
                roundType = updateScoreInformation.roundType,
                courseName = updateScoreInformation.courseName,
                teeName = updateScoreInformation.teeName,
                yardage = updateScoreInformation.yardage,
                coursePar = updateScoreInformation.coursePar,
                isPlayedAlone = updateScoreInformation.isPlayedAlone,
                isTournament = updateScoreInformation.isTournament,
                holeByHoleScores = (updateScoreInformation.score as? PostScoreData.HoleByHole)?.holeScores,
                visibility = updateScoreInformation.visibility
            )
    }
}
