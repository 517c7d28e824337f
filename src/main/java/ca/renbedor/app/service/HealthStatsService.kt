/*
 * Contract for health data: fetching stats for a start and end range as a promise, requesting
 * access, observing permission state and checking availability.
 */
package ca.renbedor.app.service

import com.dralanor.trikot.streams.reactive.ConcretePublisher
import com.dralanor.trikot.streams.reactive.promise.Promise

interface HealthStatsService {
    fun fetchStats(startDate: Long, endDate: Long): Promise<HealthStats>

    fun requestPermission(): Promise<Unit>

    fun permission(): ConcretePublisher<HealthStatsPermission>

    fun isHealthStatsAvailable(): Boolean
}
