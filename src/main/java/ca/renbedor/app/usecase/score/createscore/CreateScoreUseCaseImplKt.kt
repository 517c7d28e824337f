/*
 * Converts health-stat view data into the service model. A container keeps its start and end times
 * and turns its item list into a HealthStats that has one field for each stat type.
 */
@file:JvmName("CreateScoreUseCaseImplKt")

package ca.renbedor.app.usecase.score.createscore

import ca.renbedor.app.model.HealthStatsContainer
import ca.renbedor.app.service.HealthStats
import ca.renbedor.app.usecase.healthstats.HealthStatItemViewData
import ca.renbedor.app.usecase.healthstats.HealthStatType
import kotlin.jvm.JvmName

fun HealthStatsContainerViewData.toModel() = HealthStatsContainer(
    startDateTime = startDateTime,
    endDateTime = endDateTime,
    healthStats = healthStats.toModel()
)

/**
 * Each field takes the value of the first item of its type, and a missing type gives null. For
 * example, with two HEART_RATE items, only the first one's value is used.
 */
fun List<HealthStatItemViewData>.toModel() = HealthStats(
    steps = find { it.type == HealthStatType.NUMBER_OF_STEPS }?.value,
    distanceWalkedInMeters = find { it.type == HealthStatType.DISTANCE_WALKED }?.value,
    standTimeInMinutes = find { it.type == HealthStatType.STAND_TIME }?.value,
    caloriesBurnedInKiloCalories = find { it.type == HealthStatType.CALORIES_BURNED }?.value,
    elevationGainedInMeters = find { it.type == HealthStatType.ELEVATION_GAINED }?.value,
    heartRateInBPM = find { it.type == HealthStatType.HEART_RATE }?.value,
)
