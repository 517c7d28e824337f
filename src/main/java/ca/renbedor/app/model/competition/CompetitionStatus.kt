/*
 * Maps the three wire strings upcoming, in_progress and final to a competition's state.
 */
package ca.renbedor.app.model.competition

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CompetitionStatus {
    @SerialName("upcoming") UPCOMING,
    @SerialName("in_progress") IN_PROGRESS,
    @SerialName("final") FINAL
}
