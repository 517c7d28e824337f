/*
 * Holds the serialized payload for updating a score as a single kotlinx-serializable data class.
 * The date is converted by GolfNetDateSerializer instead of the default encoding, and per-hole
 * scores reuse CreateScoreHoleScore.
 */
package ca.renbedor.app.http.requestbody

import ca.renbedor.app.model.serializer.GolfNetDateSerializer
import com.soywiz.klock.Date
import kotlinx.serialization.Serializable

/**
 * When decoding, properties with default values may be absent and take those defaults. Properties
 * without a default, including the nullable grossScore, must be present unless the format is
 * configured otherwise.
 */
@Serializable
data class UpdateScoreRequestBody(

        val id: Int,
        val facilityId: Int,
        val golfNetId: String,
        @Serializable(with = GolfNetDateSerializer::class)
        val date: Date,
        // course details
        val courseCode: Int,
        val teeCode: Int,
        val courseName: String,
        val teeName: String,
        // score details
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
        val holeByHoleScores: List<CreateScoreHoleScore>? = null
)
