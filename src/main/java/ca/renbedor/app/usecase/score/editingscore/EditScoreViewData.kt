/*
 * Holds what an edit screen needs for one score: course and tee ids, the posted score data, date,
 * visibility and play flags.
 */
package ca.renbedor.app.usecase.score.editingscore

import ca.renbedor.app.model.RoundType
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.usecase.score.createscore.PostScoreData

import com.soywiz.klock.Date

/**
 * roundType is the only nullable field; all other values must be supplied.
 */
data class EditScoreViewData(
    val courseId: Int,
    val teeId: Int,
    val roundType: RoundType?,
    val score: PostScoreData,
    val isPlayedAlone: Boolean,
    val date: Date,
    val isTournament: Boolean,
    val visibility: ScoreVisibility
)
