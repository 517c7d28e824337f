/*
 * Serializable holder for health stat items over a start-to-end time span, with both date-times
 * written through DateTimeSerializer.
 */
package ca.renbedor.app.usecase.score.createscore

import ca.renbedor.app.model.serializer.DateTimeSerializer
import ca.renbedor.app.usecase.healthstats.HealthStatItemViewData
import com.soywiz.klock.DateTime
import kotlinx.serialization.Serializable

@Serializable
data class HealthStatsContainerViewData(
    @Serializable(with = DateTimeSerializer::class) val startDateTime: DateTime,
    @Serializable(with = DateTimeSerializer::class) val endDateTime: DateTime,
    val healthStats: List<HealthStatItemViewData>
)
