/*
 * Health metrics for one reading; each nullable field may be absent independently.
 */
package ca.renbedor.app.service

data class HealthStats(
    val steps: Int?,
    val distanceWalkedInMeters: Int?,
    val standTimeInMinutes: Int?,
    val caloriesBurnedInKiloCalories: Int?,
    val elevationGainedInMeters: Int?,
    val heartRateInBPM: Int?,
)
