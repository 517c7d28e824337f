package ca.renbedor.app.model

import ca.renbedor.app.common.serializers.IntBooleanSerializer
import kotlinx.serialization.Serializable

/**
 * The following is a generic API to handle immediate responses from the server
 *
 * @property success True indicating success
 */
@Serializable
data class GenericApiResponse(
        @Serializable(with = IntBooleanSerializer::class) val success: Boolean
)
