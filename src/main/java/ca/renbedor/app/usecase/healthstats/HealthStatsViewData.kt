/*
 * Builds statistic items from a query result and formats the integer values that
 * HealthStatItemViewData displays.
 */
package ca.renbedor.app.usecase.healthstats

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.QueryHealthStatsStatisticsData
import com.dralanor.trikot.kword.I18N

data class HealthStatsViewData(
    val statistics: List<HealthStatItemViewData>
)

/**
 * Unlike fetchHealthStats, only null fields are dropped here, so zero or negative values still
 * become items. The order of the list literal fixes the display order.
 */
fun QueryHealthStatsStatisticsData.toViewData(): HealthStatsViewData {
    return HealthStatsViewData(
        listOf(
            numberOfSteps?.let { HealthStatItemViewData(HealthStatType.NUMBER_OF_STEPS, it) },
            distanceWalked?.let { HealthStatItemViewData(HealthStatType.DISTANCE_WALKED, it) },
            standTime?.let { HealthStatItemViewData(HealthStatType.STAND_TIME, it) },
            caloriesBurned?.let { HealthStatItemViewData(HealthStatType.CALORIES_BURNED, it) },
            elevationGained?.let { HealthStatItemViewData(HealthStatType.ELEVATION_GAINED, it) },
            heartRate?.let { HealthStatItemViewData(HealthStatType.HEART_RATE, it) }
        ).filterNotNull()
    )
}

/**
 * Input is minutes: 45 gives "45 min", and 135 gives "2 h 15".
 */
internal fun Int.toHoursMinutes() =
    if (this < 60) "${this} min"
    else "${this / 60} h ${this % 60}"

/**
 * Cuts to two decimals rather than rounding: 1234 gives "1.23 km", 1500 gives "1.5 km", and 999
 * gives "999 m".
 */
internal fun Int.toMeterOfKiloMeter() =
    if (this < 1000) "${this} m"
    else "${((this.toDouble() / 1000) * 100).toInt() / 100.0} km"

// Inserts the localized divider before the last three digits
internal fun Int.toLongNumberFormat(i18N: I18N) =
    if (this < 1000) this.toString()
    else StringBuilder(this.toString())
        .insert(this.toString().length - 3, i18N[KWordTranslation.LONG_NUMBER_DIVIDER])
        .toString()
