/*
 * Holds one set of health statistics read from snake_case JSON keys; every field is a nullable
 * Int, so a JSON null decodes to null.
 */
package ca.renbedor.app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QueryHealthStatsStatisticsData(
    @SerialName("number_of_steps") val numberOfSteps: Int?,
    @SerialName("distance_walked") val distanceWalked: Int?,
    @SerialName("stand_time") val standTime: Int?,
    @SerialName("calories_burned") val caloriesBurned: Int?,
    @SerialName("elevation_gained") val elevationGained: Int?,
    @SerialName("heart_rate") val heartRate: Int?
)
