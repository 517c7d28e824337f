/*
 * Holds the decoded token reply: a success flag, read through IntBooleanSerializer rather than as
 * a plain boolean, and the token data.
 */
package ca.renbedor.app.http.response

import ca.renbedor.app.common.serializers.IntBooleanSerializer
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveRenbeDorTokenResponse(
        @Serializable(with = IntBooleanSerializer::class) val success: Boolean,
        val data: RenbeDorApiTokenData
)
