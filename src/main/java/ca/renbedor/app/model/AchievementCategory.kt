/*
 * Achievement categories whose serialized strings are set by SerialName, so the wire names are
 * independent of the Kotlin constant names.
 */
package ca.renbedor.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AchievementCategory {
    @SerialName("Milestones")
    MILESTONES,

    @SerialName("Streaks")
    STREAKS,

    /**
     * The wire name is SkillProgression, not Skill, so renaming this constant keeps the format but
     * changing the string would not.
     */
    @SerialName("SkillProgression")
    SKILL,

    @SerialName("Performance")
    PERFORMANCE,

    @SerialName("Consistency")
    CONSISTENCY,

    @SerialName("Measurements")
    MEASUREMENTS,

    @SerialName("Location")
    LOCATION,

    @SerialName("TimeBased")
    TIME_BASED,
}
