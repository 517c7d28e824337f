/*
 * Holds one computed score history record as plain values with no logic of its own; many course,
 * date and handicap fields are nullable, so readers must handle their absence.
 */
package ca.renbedor.app.model

import com.soywiz.klock.Date

/**
 * Unlike Communications it is not marked Serializable, and visibility defaults to PUBLIC when a
 * caller omits it.
 */
data class ComputedMemberScoreHistoryData(
    val id: String,
    val renbeDorCardId: String,
    val courseId: Int?,
    val teeName: String?,
    val yardage: Int?,
    val grossScore: Int,
    val scoreToPar: Int?,
    val roundType: RoundType,
    val courseName: String?,
    val playedOn: Date?,
    val isTournament: Boolean,
    val isPlayedAlone: Boolean,
    val adjustedScore: Int?,
    val differential: Double?,
    val adjustedDifferential: Double?,
    val pccAdjustment: Double?,
    val scoreType: String?,
    val isUsedInHandicapCalculation: Boolean,
    val canDisplayHandicapData: Boolean,
    val holeByHoleGameType: HoleByHoleGameType,
    val incompleteRoundHoleCount: Int?,
    val visibility: ScoreVisibility = ScoreVisibility.PUBLIC
)
