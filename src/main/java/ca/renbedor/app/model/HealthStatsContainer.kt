package ca.renbedor.app.model

import ca.renbedor.app.service.HealthStats
import com.soywiz.klock.DateTime

/**
 * Health readings of a round and the time span they were read over.
 */
data class HealthStatsContainer(
    val startDateTime: DateTime,
    val endDateTime: DateTime,
    val healthStats: HealthStats
)
