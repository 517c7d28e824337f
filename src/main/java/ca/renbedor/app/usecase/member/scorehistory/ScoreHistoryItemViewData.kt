/*
 * Carries one score-history entry as preformatted text and flags, with the source
 * MemberScoreHistory and its game type kept alongside.
 */
package ca.renbedor.app.usecase.member.scorehistory

import ca.renbedor.app.model.HoleByHoleGameType
import ca.renbedor.app.model.MemberScoreHistory
import kotlinx.serialization.Serializable

/**
 * Serializing this class requires MemberScoreHistory and HoleByHoleGameType to be serializable as
 * well, and the nullable fields may be null.
 */
@Serializable
data class ScoreHistoryItemViewData (
	val id: String,
	val renbeDorCardId: String,
	val courseId: Int?,
	val holes: String,
	val playedOnDate: String,
	val courseName: String,
	val gross: String,
	val differential: String?,
	val isUsedInHandicapCalculation: Boolean,
	val memberScoreHistory: MemberScoreHistory,
	val showComplete: Boolean,
	val summarizedScore: String,
	val adjustedScore: String?,
	val pccAdjustment: String?,
	val gameType: HoleByHoleGameType,
)
