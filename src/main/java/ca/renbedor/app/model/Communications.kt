/*
 * Holds the can_communicate flag as a Boolean, serialized through StringToBooleanSerializer
 * instead of the default Boolean serializer.
 */
package ca.renbedor.app.model

import ca.renbedor.app.model.serializer.StringToBooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Communications(
    @Serializable(with = StringToBooleanSerializer::class)
    @SerialName("can_communicate")
    val canCommunicate: Boolean
)
