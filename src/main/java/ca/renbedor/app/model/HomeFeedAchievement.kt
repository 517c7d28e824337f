/*
 * Describes one achievement entry of a home feed, decoded with kotlinx.serialization, whose JSON
 * keys and custom serializers map the payload onto these fields.
 */
package ca.renbedor.app.model

import ca.renbedor.app.model.serializer.DateTimeSerializer
import com.soywiz.klock.DateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id is read from "member_achievement_id", the "name" key goes through AchievementSerializer,
 * and "created_at" goes through DateTimeSerializer into a klock DateTime.
 */
@Serializable
data class HomeFeedAchievement(
    @SerialName("member_achievement_id")
    val id: Int,
    @SerialName("name")
    @Serializable(with = AchievementSerializer::class)
    val achievement: Achievement,
    val category: AchievementCategory,
    val priority: Int,
    @SerialName("created_at")
    @Serializable(with = DateTimeSerializer::class)
    val createAt: DateTime,
    val metadata: AchievementMetadata
)
