package ca.renbedor.app.http.response

import ca.renbedor.app.common.serializers.IntBooleanSerializer
import kotlinx.serialization.Serializable

/**
 * The success flag arrives as an integer and is mapped to a Boolean by IntBooleanSerializer.
 */
@Serializable
data class AuthenticateMemberResponse(
    @Serializable(with = IntBooleanSerializer::class) val success: Boolean,
    val data: AuthenticateMemberData
)
