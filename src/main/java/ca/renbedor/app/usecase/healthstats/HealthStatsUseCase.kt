/*
 * Contract for health statistics: an availability check, a permission request and permission
 * stream, fetching a date range as view items, and a saved record-or-not flag.
 */
package ca.renbedor.app.usecase.healthstats

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.soywiz.klock.DateTime

import org.reactivestreams.Publisher

interface HealthStatsUseCase {
    fun isHealthStatsAvailable(): Boolean
    fun requestPermission(): Promise<Unit>
    fun healthStatsPermission(): Publisher<Boolean>
    fun fetchHealthStats(startDate: DateTime, endDate: DateTime): Promise<List<HealthStatItemViewData>>
    fun shouldRecordStats(): Boolean
    fun saveLastShouldRecordedState(shouldRecord: Boolean)
}
