/*
 * Wraps a health-stats query result as a success flag plus its data payload.
 */
package ca.renbedor.app.model

import ca.renbedor.app.common.serializers.IntBooleanSerializer
import kotlinx.serialization.Serializable

@Serializable
data class QueryHealthStatsResponse(
    @Serializable(with = IntBooleanSerializer::class)
    val success: Boolean,
    val data: QueryHealthStatsData
)
