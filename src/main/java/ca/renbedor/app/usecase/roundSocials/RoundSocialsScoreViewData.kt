/*
 * Round score summary for display: score, holes and tee details are text, while date, slope,
 * rating, diff, round type and yardage are nullable.
 */
package ca.renbedor.app.usecase.roundSocials

import ca.renbedor.app.model.RoundType

import com.soywiz.klock.Date

data class RoundSocialsScoreViewData(
    val courseName: String,
    val datePlayedOn: Date?,
    val courseSlope: Int?,
    val courseRating: Double?,
    val holesInformation: String,
    val score: String,
    val diff: String?,
    val memberId: String,
    val roundType: RoundType?,
    val teeInformation: String,
    val yardage: Int?,
)
