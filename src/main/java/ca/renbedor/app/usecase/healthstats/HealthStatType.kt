/*
 * Lists the six statistic kinds that every view data mapping switches over.
 */
package ca.renbedor.app.usecase.healthstats

enum class HealthStatType {
    NUMBER_OF_STEPS,
    DISTANCE_WALKED,
    STAND_TIME,
    CALORIES_BURNED,
    ELEVATION_GAINED,
    HEART_RATE,
}
