package ca.renbedor.app.http.requestbody

import ca.renbedor.app.model.serializer.GolfNetDateSerializer
import com.soywiz.klock.Date
import kotlinx.serialization.Serializable

/**
 * Request body for updating a score, serialized with kotlinx.serialization. Fields with defaults
 * are omitted from the encoded JSON unless encodeDefaults is on. The date uses
 * GolfNetDateSerializer rather than a built-in encoding, because klock Date has no default
 * serializer.
 */
@Serializable
data class UpdateScoreRequestBody(

        val id: Int,
        val networkId: Int,
        val renbeDorCardId: String,
        @Serializable(with = GolfNetDateSerializer::class)
        val date: Date,
        // course details
        val courseId: Int,
        val teeId: Int,
        val courseName: String,
        val teeName: String,
        // score details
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
        val holeScores: List<CreateScoreHoleScore>? = null
)
