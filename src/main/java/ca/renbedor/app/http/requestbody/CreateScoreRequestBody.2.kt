package ca.renbedor.app.http.requestbody

import ca.renbedor.app.model.serializer.GolfNetDateSerializer
import com.soywiz.klock.Date
import kotlinx.serialization.Serializable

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
