/*
 * Serializable response with one success flag, converted through IntBooleanSerializer instead of
 * the default Boolean encoding.
 */
package ca.renbedor.app.http.response

import ca.renbedor.app.common.serializers.IntBooleanSerializer
import kotlinx.serialization.Serializable

@Serializable
data class PostHealthStatsResponse(
    @Serializable(with = IntBooleanSerializer::class) val success: Boolean
)
