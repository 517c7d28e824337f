/*
 * Holds optional achievement metadata decoded with kotlinx.serialization, mapping snake_case keys
 * through SerialName and reading the play date through DateTimeSerializer.
 */
package ca.renbedor.app.model

import ca.renbedor.app.model.serializer.DateTimeSerializer
import com.soywiz.klock.DateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field is nullable with a null default, so a payload that leaves out any key still decodes,
 * and the missing value reads as null.
 */
@Serializable
data class AchievementMetadata(
    val count: Int? = null,
    val days: Int? = null,
    val score: Int? = null,
    val improvement: Int? = null,
    @SerialName("holes_played")
    val holesPlayed: Int? = null,
    @SerialName("date_played_on") @Serializable(with = DateTimeSerializer::class)
    val datePlayedOn: DateTime? = null,
    @SerialName("course_ids")
    val courseIds: List<Int>? = null,
    @SerialName("course_names")
    val courseNames: List<String>? = null,
    @SerialName("qualifier_count")
    val qualifierCount: Int? = null,
    @SerialName("previous_scores_count")
    val previousScoresCount: Int? = null
)
