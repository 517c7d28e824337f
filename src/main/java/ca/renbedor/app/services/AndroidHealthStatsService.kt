/*
 * Adapts Health Connect on Android to the app's HealthStatsService. It reports whether the SDK is
 * available, tracks whether the five read permissions have been granted, and sums step, distance,
 * calorie, elevation and heart-rate records over a time range given in epoch milliseconds.
 * Permission status is checked on a background coroutine scope and pushed into a behavior subject
 * that callers observe. requestPermission only emits on a publish subject, and the system
 * permission screen opens only when launchPermissionActivity is called with a launcher.
 */
package ca.renbedor.app.services

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ElevationGainedRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import ca.renbedor.app.coroutines.buildBackgroundCoroutineScope
import ca.renbedor.app.service.HealthStats
import ca.renbedor.app.service.HealthStatsPermission
import ca.renbedor.app.service.HealthStatsService
import com.dralanor.trikot.streams.reactive.ConcretePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.asConcretePublisher
import com.dralanor.trikot.streams.reactive.promise.Promise
import java.time.Instant
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import org.reactivestreams.Publisher

class AndroidHealthStatsService(private val context: Context) : HealthStatsService {
    private val coroutineScope = buildBackgroundCoroutineScope()
    /**
     * Lazy, so the client is first built when a coroutine uses it, such as the status check that
     * init starts.
     */
    private val healthConnectClient by lazy { HealthConnectClient.getOrCreate(context) }
    private val permissions = setOf(
        HealthPermission.getReadPermission(StepsRecord::class),
        HealthPermission.getReadPermission(DistanceRecord::class),
        HealthPermission.getReadPermission(TotalCaloriesBurnedRecord::class),
        HealthPermission.getReadPermission(ElevationGainedRecord::class),
        HealthPermission.getReadPermission(HeartRateRecord::class),
    )

    /**
     * Starts as NOT_DETERMINED, so subscribers get a value before the first asynchronous check has
     * finished.
     */
    private val permissionPublisher = Publishers.behaviorSubject(HealthStatsPermission.NOT_DETERMINED)
    private val internalRequestPermissionPublisher = Publishers.publishSubject<Unit>()

    init {
        updatePermissionsStatus()
    }

    override fun isHealthStatsAvailable(): Boolean {
        return HealthConnectClient.getSdkStatus(context) == HealthConnectClient.SDK_AVAILABLE
    }

    override fun permission(): ConcretePublisher<HealthStatsPermission> {
        // Each call starts a new check, so a subscriber may see the old status first and the
        // refreshed one later.
        updatePermissionsStatus()
        return permissionPublisher.asConcretePublisher()
    }

    /**
     * Resolves at once, not when the user answers; any grant shows up only through a later status
     * refresh.
     */
    override fun requestPermission(): Promise<Unit> {
        internalRequestPermissionPublisher.setValue(Unit)
        return Promise.resolve(Unit)
    }

    /**
     * Passes the read permissions for all five record types as one set.
     */
    fun launchPermissionActivity(activityLauncher: ActivityResultLauncher<Set<String>>) {
        coroutineScope.launch {
            activityLauncher.launch(permissions)
        }
    }

    override fun fetchStats(startDate: Long, endDate: Long): Promise<HealthStats> {
        return Promise.create { resolve, _ ->
            coroutineScope.launch {
                // The five reads run one after another. A failed read adds 0 here, because
                // fetchStat returns an empty list and reject is never called.
                val steps = fetchStat(StepsRecord::class, startDate, endDate).sumOf { it.count }.toDouble()
                val distance = fetchStat(DistanceRecord::class, startDate, endDate).sumOf { it.distance.inMeters }
                val calories = fetchStat(TotalCaloriesBurnedRecord::class, startDate, endDate).sumOf { it.energy.inKilocalories }
                val elevation = fetchStat(ElevationGainedRecord::class, startDate, endDate).sumOf { it.elevation.inMeters }
                // Heart rate is averaged over every sample of every record. For example, one
                // record with samples 60 and 80 and another with 100 gives an average of 80.
                val heartRate = fetchStat(HeartRateRecord::class, startDate, endDate).flatMap { heatRate ->
                    heatRate.samples.map {
                        it.beatsPerMinute
                    }
                }.average().let {
                    // The average of an empty list is NaN, and roundToInt throws on NaN, so no
                    // samples gives 0.
                    if (it.isNaN()) 0.0 else it
                }

                // Each sum is rounded separately. For example, 1234.6 metres becomes 1235.
                resolve(HealthStats(steps.roundToInt(), distance.roundToInt(), null, calories.roundToInt(), elevation.roundToInt(), heartRate.roundToInt()))
            }
        }
    }

    // Read failures are printed and yield an empty list
    private suspend fun <T : Record> fetchStat(recordClassName: KClass<T>, startDate: Long, endDate: Long): List<T> {
        val stats = mutableListOf<T>()
        try {
            val recordStats = healthConnectClient
                .readRecords(
                    ReadRecordsRequest(
                        recordType = recordClassName,
                        timeRangeFilter = TimeRangeFilter.between(
                            Instant.ofEpochMilli(startDate),
                            Instant.ofEpochMilli(endDate)
                        )
                    )
                )
            stats.addAll(recordStats.records)
        } catch (e: Exception) {
            println(e)
        }
        // Returns a copy, so callers get a read-only list.
        return stats.toList()
    }

    fun updatePermissionsStatus() {
        coroutineScope.launch {
            val grantedPermissions = getGrantedPermissions()
            // Any overlap counts: if only the steps permission is granted, the status is
            // DETERMINED. Only a grant of none of the five leaves NOT_DETERMINED.
            val permission = when (grantedPermissions.intersect(permissions).isEmpty()) {
                true -> HealthStatsPermission.NOT_DETERMINED
                else -> HealthStatsPermission.DETERMINED
            }

            permissionPublisher.setValue(permission)
        }
    }

    private suspend fun getGrantedPermissions(): Set<String> {
        return healthConnectClient.permissionController.getGrantedPermissions()
    }

    /**
     * Exposed as a plain Publisher, so this return type offers no setValue to outside code.
     */
    fun requestPermissionPublisher(): Publisher<Unit> {
        return internalRequestPermissionPublisher
    }
}
