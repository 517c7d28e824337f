/*
 * Immutable, non-serializable holder of everything needed to post a score: date, course and tee
 * ids, score data, round type, flags, health stats and visibility.
 */
package ca.renbedor.app.model

import ca.renbedor.app.usecase.score.createscore.PostScoreData
import com.soywiz.klock.Date

/**
 * What a new score is posted with; the tee's rating, slope and yardage are read back as rating,
 * slope and yardage, the names UpdateScoreInformation uses.
 */
class CreateScoreInformation(
    val date: Date,
    val courseId: Int,
    val teeId: Int,
    val score: PostScoreData,
    val roundType: RoundType,
    courseRating: Double,
    courseSlope: Int,
    val courseName: String,
    val teeName: String?,
    courseTeeYardage: Int?,
    val coursePar: Int?,
    val isPlayedAlone: Boolean,
    val isTournament: Boolean,
    val healthStats: HealthStatsContainer?,
    val visibility: ScoreVisibility
) {
    /**
     * courseRating, courseSlope and courseTeeYardage are plain parameters, not properties, so
     * callers see only these copies, set once at construction.
     */
    val rating: Double = courseRating
    val slope: Int = courseSlope
    val yardage: Int? = courseTeeYardage
}
