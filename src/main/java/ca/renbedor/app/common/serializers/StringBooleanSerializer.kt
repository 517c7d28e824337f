/*
 * Serializer that stores a Boolean as a text field, writing true as "Y" and false as "N".
 */
package ca.renbedor.app.common.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object StringBooleanSerializer : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("IntBoolean", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Boolean) = encoder.encodeString(if (value) "Y" else "N")
    /**
     * Only an exact uppercase "Y" yields true; "y", "N" or "yes" all become false.
     */
    override fun deserialize(decoder: Decoder) = decoder.decodeString() == "Y"
}
