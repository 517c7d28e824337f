/*
 * Models the JSON body for posting health metrics recorded for one game between a start and end
 * time, with kotlinx.serialization mapping snake_case keys to these properties.
 */
package ca.renbedor.app.http.requestbody

import ca.renbedor.app.model.serializer.DateTimeSerializer
import com.soywiz.klock.DateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The nullable metrics have no defaults, so under default Json settings each key must still be
 * present, though its value may be null.
 */
@Serializable
data class PostHealthStatsBody (
    @SerialName("game_id")
    val gameId: String,

    @SerialName("start_date")
    @Serializable(with = DateTimeSerializer::class)
    val startDate: DateTime,

    @SerialName("end_date")
    @Serializable(with = DateTimeSerializer::class)
    val endDate: DateTime,

    @SerialName("number_of_steps")
    val steps: Int?,

    @SerialName("distance_walked")
    val distanceWalkedInMeters: Int?,

    @SerialName("stand_time")
    val standTimeInMinutes: Int?,

    @SerialName("calories_burned")
    val caloriesBurnedInKiloCalories: Int?,

    @SerialName("elevation_gained")
    val elevationGainedInMeters: Int?,

    @SerialName("heart_rate")
    val heartRateInBPM: Int?
)
