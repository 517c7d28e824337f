/*
 * Holds one round's data for a score update: the posted score, course and tee details, rating,
 * slope and visibility.
 */
package ca.renbedor.app.model

import ca.renbedor.app.usecase.score.createscore.PostScoreData
import com.soywiz.klock.Date

/**
 * Both ids, the tee name, yardage and par may be null; every other field is required.
 */
data class UpdateScoreInformation (
    val id: Int?,
    val gcGameScoreId: Int?,
    val date: Date,
    val courseId: Int,
    val teeId: Int,
    val score: PostScoreData,
    val roundType: RoundType,
    val rating: Double,
    val slope: Int,
    val courseName: String,
    val teeName: String?,
    val yardage: Int?,
    val coursePar: Int?,
    val isPlayedAlone: Boolean,
    val isTournament: Boolean,
    val visibility: ScoreVisibility
)
