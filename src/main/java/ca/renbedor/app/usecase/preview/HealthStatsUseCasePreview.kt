/*
 * Implements HealthStatsUseCase with fixed statistics and an in-memory permission flag.
 * fetchHealthStats resolves after three seconds with six fixed values, or with an empty list when
 * hasData is false. The permission subject starts at allowPermission, and requestPermission sets
 * it to true.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.usecase.healthstats.HealthStatItemViewData
import ca.renbedor.app.usecase.healthstats.HealthStatType
import ca.renbedor.app.usecase.healthstats.HealthStatsUseCase

import com.dralanor.trikot.foundation.timers.DefaultTimerFactory
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.soywiz.klock.DateTime

import kotlin.time.DurationUnit
import kotlin.time.toDuration

class HealthStatsUseCasePreview(
    val hasData: Boolean = true,
    allowPermission: Boolean = false
) : HealthStatsUseCase {

    /**
     * healthStatsPermission returns this same subject, so a value set in requestPermission reaches
     * its subscribers.
     */
    private var hasPermission = Publishers.behaviorSubject(allowPermission)

    /**
     * The date range does not affect the result, and the reject callback is never invoked.
     */
    override fun fetchHealthStats(startDate: DateTime, endDate: DateTime): Promise<List<HealthStatItemViewData>> {
        return Promise.create{ resolve: ((List<HealthStatItemViewData>) -> Unit), _: (Throwable) -> Unit ->
            DefaultTimerFactory().single(3.toDuration(DurationUnit.SECONDS)) {
                // A fresh timer is created on every call, so overlapping calls each resolve three
                // seconds after they start.
                resolve(if (hasData) listOf(
                    HealthStatItemViewData(HealthStatType.NUMBER_OF_STEPS, 12000),
                    HealthStatItemViewData(HealthStatType.DISTANCE_WALKED, 5100),
                    HealthStatItemViewData(HealthStatType.STAND_TIME, 223),
                    HealthStatItemViewData(HealthStatType.CALORIES_BURNED, 333),
                    HealthStatItemViewData(HealthStatType.ELEVATION_GAINED, 200),
                    HealthStatItemViewData(HealthStatType.HEART_RATE, 76)
                ) else emptyList())
            }
        }
    }

    override fun isHealthStatsAvailable(): Boolean = true

    override fun healthStatsPermission(): BehaviorSubject<Boolean> = hasPermission

    /**
     * The subject changes before the already resolved promise is returned, so observers see true
     * by the time a caller continues.
     */
    override fun requestPermission(): Promise<Unit> {
        hasPermission.setValue(true)
        return Promise.resolve(Unit)
    }

    override fun shouldRecordStats(): Boolean = true
    /**
     * Stores nothing, and shouldRecordStats stays true whatever is passed.
     */
    override fun saveLastShouldRecordedState(shouldRecord: Boolean) {}

}
