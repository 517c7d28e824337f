/*
 * Maps one health statistic, a type plus an integer value, to what the UI shows: a localized name,
 * an icon in two image resource types, and a formatted value string. Each method switches on type
 * with an exhaustive when, so a new HealthStatType constant stops these methods compiling until a
 * branch is added. formattedValue relies on the Int formatters defined in HealthStatsViewData.kt.
 */
package ca.renbedor.app.usecase.healthstats

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.resource.VMDGolfImageResource

import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

import kotlinx.serialization.Serializable

/**
 * Serialization covers only the type and value fields; the type is encoded as its enum constant
 * name.
 */
@Serializable
data class HealthStatItemViewData(
    val type: HealthStatType,
    val value: Int,
) {
    /**
     * Picks one translation key per type and looks it up with i18N.get; value plays no part in the
     * name.
     */
    fun displayName(i18N: I18N): String {
        return when (type) {
            HealthStatType.NUMBER_OF_STEPS -> i18N.get(KWordTranslation.HEALTH_STATS_NAME_STEPS)
            HealthStatType.DISTANCE_WALKED -> i18N.get(KWordTranslation.HEALTH_STATS_NAME_DISTANCE)
            HealthStatType.STAND_TIME -> i18N.get(KWordTranslation.HEALTH_STATS_NAME_STAND_TIME)
            HealthStatType.CALORIES_BURNED -> i18N.get(KWordTranslation.HEALTH_STATS_NAME_CALORIES)
            HealthStatType.ELEVATION_GAINED -> i18N.get(KWordTranslation.HEALTH_STATS_NAME_ELEVATION_GAINED)
            HealthStatType.HEART_RATE -> i18N.get(KWordTranslation.HEALTH_STATS_NAME_HEART_RATE)
        }
    }

    fun icon(): VMDImageResource {
        return when (type) {
            HealthStatType.NUMBER_OF_STEPS -> VMDGolfImageResource.NUMBER_STEPS_ICON_BG
            HealthStatType.DISTANCE_WALKED -> VMDGolfImageResource.DISTANCE_WALKED_ICON_BG
            HealthStatType.STAND_TIME -> VMDGolfImageResource.STAND_TIME_ICON_BG
            HealthStatType.CALORIES_BURNED -> VMDGolfImageResource.CALORIES_BURNED_ICON_BG
            HealthStatType.ELEVATION_GAINED -> VMDGolfImageResource.ELEVATION_GAINED_ICON_BG
            HealthStatType.HEART_RATE -> VMDGolfImageResource.HEART_RATE_ICON_BG
        }
    }

    /**
     * Mirrors icon() constant for constant but returns the PilotImageResource counterpart, so the
     * two mappings must be kept in step when types change.
     */
    fun pilotIcon(): PilotImageResource {
        return when (type) {
            HealthStatType.NUMBER_OF_STEPS -> GolfPilotImageResource.NUMBER_STEPS_ICON_BG
            HealthStatType.DISTANCE_WALKED -> GolfPilotImageResource.DISTANCE_WALKED_ICON_BG
            HealthStatType.STAND_TIME -> GolfPilotImageResource.STAND_TIME_ICON_BG
            HealthStatType.CALORIES_BURNED -> GolfPilotImageResource.CALORIES_BURNED_ICON_BG
            HealthStatType.ELEVATION_GAINED -> GolfPilotImageResource.ELEVATION_GAINED_ICON_BG
            HealthStatType.HEART_RATE -> GolfPilotImageResource.HEART_RATE_ICON_BG
        }
    }

    /**
     * Steps and calories pass through toLongNumberFormat, then go into a unit template under the
     * "value" placeholder; for example 12345 steps becomes "12", the localized divider, then "345"
     * inside the steps template. Heart rate goes into its template as a plain number. Distance,
     * elevation and stand time skip translation and use the fixed "m", "km", "min" and "h" text
     * from toMeterOfKiloMeter and toHoursMinutes.
     */
    fun formattedValue(i18N: I18N) : String {
        return when (type) {
            HealthStatType.NUMBER_OF_STEPS -> i18N.t(
                KWordTranslation.HEALTH_STATS_UNIT_STEPS,
                "value" to value.toLongNumberFormat(i18N)
            )
            HealthStatType.DISTANCE_WALKED -> {
                value.toMeterOfKiloMeter()
            }
            HealthStatType.STAND_TIME -> {
                value.toHoursMinutes()
            }
            HealthStatType.CALORIES_BURNED -> {
                i18N.t(
                    KWordTranslation.HEALTH_STATS_UNIT_CALORIES,
                    "value" to value.toLongNumberFormat(i18N)
                )
            }
            HealthStatType.ELEVATION_GAINED -> {
                value.toMeterOfKiloMeter()
            }
            HealthStatType.HEART_RATE -> {
                i18N.t(
                    KWordTranslation.HEALTH_STATS_UNIT_HEART_RATE,
                    "value" to value.toString()
                )
            }
        }
    }
}
