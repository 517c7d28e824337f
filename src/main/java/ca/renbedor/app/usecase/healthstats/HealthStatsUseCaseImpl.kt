/*
 * Implements HealthStatsUseCase by passing availability and permission calls to HealthStatsService
 * and the record flag to AppConfigRepository. Its own logic turns the service's permission enum
 * into a Boolean stream and turns a fetched stats record into view items. Dates reach the service
 * as Unix epoch milliseconds.
 */
package ca.renbedor.app.usecase.healthstats

import ca.renbedor.app.repository.AppConfigRepository
import ca.renbedor.app.service.HealthStatsPermission
import ca.renbedor.app.service.HealthStatsService

import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.soywiz.klock.DateTime

import org.reactivestreams.Publisher

class HealthStatsUseCaseImpl(
    private val healthStatsService: HealthStatsService,
    private val appConfigRepository: AppConfigRepository,
) : HealthStatsUseCase {
    override fun isHealthStatsAvailable(): Boolean {
        return healthStatsService.isHealthStatsAvailable()
    }

    override fun requestPermission(): Promise<Unit> {
        return healthStatsService.requestPermission()
    }

    /**
     * DETERMINED maps to true and NOT_DETERMINED to false; because the when is exhaustive, any new
     * permission constant has to be handled here.
     */
    override fun healthStatsPermission(): Publisher<Boolean> {
        return healthStatsService.permission().map {
            when (it) {
                HealthStatsPermission.DETERMINED -> true
                HealthStatsPermission.NOT_DETERMINED -> false
            }
        }
    }

    /**
     * Each field passes through nullIfZeroOrLower, so a null, zero or negative reading produces no
     * item. listOfNotNull keeps the order steps, distance, stand time, calories, elevation, heart
     * rate. For example, steps 0 and heart rate 72, with the other fields null, give a single
     * HEART_RATE item with value 72.
     */
    override fun fetchHealthStats(startDate: DateTime, endDate: DateTime): Promise<List<HealthStatItemViewData>> {
        return healthStatsService.fetchStats(startDate.unixMillisLong, endDate.unixMillisLong)
            .onSuccessReturn { healthStats ->
                // Stats with no positive value are left out
                Promise.resolve(
                    listOfNotNull(
                        healthStats
                            .steps
                            .nullIfZeroOrLower()
                            ?.let { HealthStatItemViewData(HealthStatType.NUMBER_OF_STEPS, it) },
                        healthStats
                            .distanceWalkedInMeters
                            .nullIfZeroOrLower()
                            ?.let { HealthStatItemViewData(HealthStatType.DISTANCE_WALKED, it) },
                        healthStats
                            .standTimeInMinutes
                            .nullIfZeroOrLower()
                            ?.let { HealthStatItemViewData(HealthStatType.STAND_TIME, it) },
                        healthStats
                            .caloriesBurnedInKiloCalories
                            .nullIfZeroOrLower()
                            ?.let { HealthStatItemViewData(HealthStatType.CALORIES_BURNED, it) },
                        healthStats
                            .elevationGainedInMeters
                            .nullIfZeroOrLower()
                            ?.let { HealthStatItemViewData(HealthStatType.ELEVATION_GAINED, it) },
                        healthStats
                            .heartRateInBPM
                            .nullIfZeroOrLower()
                            ?.let { HealthStatItemViewData(HealthStatType.HEART_RATE, it) }
                    )
                )
            }
    }

    /**
     * Reads the setting from AppConfigRepository on every call, with no caching in this class.
     */
    override fun shouldRecordStats(): Boolean {
        return appConfigRepository.shouldRecordHealthStats()
    }

    override fun saveLastShouldRecordedState(shouldRecord: Boolean) {
        appConfigRepository.saveShouldRecordedState(shouldRecord)
    }
}
