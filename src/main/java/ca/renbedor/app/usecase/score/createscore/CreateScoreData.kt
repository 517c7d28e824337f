/*
 * Carries the serializable request data for creating a score, from course and tee ids to media and
 * visibility, with its date encoded by GolfNetDateSerializer.
 */
package ca.renbedor.app.usecase.score.createscore

import ca.renbedor.app.model.Media
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.model.serializer.GolfNetDateSerializer
import com.soywiz.klock.Date
import kotlinx.serialization.Serializable

/**
 * Only healthStats may be null; every other field must be set.
 */
@Serializable
data class CreateScoreData(
    val courseId: Int,
    val teeId: Int,
    val roundType: RoundType,
    val score: PostScoreData,
    val isPlayedAlone: Boolean,
    @Serializable(with = GolfNetDateSerializer::class)
    val date: Date,
    val isTournament: Boolean,
    val medias: List<Media>,
    val healthStats: HealthStatsContainerViewData?,
    val visibility: ScoreVisibility
)
