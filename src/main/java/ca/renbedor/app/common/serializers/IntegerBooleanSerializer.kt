/*
 * Serializer that stores a Boolean as a text field, writing true as "1" and false as "0".
 */
package ca.renbedor.app.common.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object IntegerBooleanSerializer : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("StringBoolean", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Boolean) = encoder.encodeString(if (value) "1" else "0")
    /**
     * Only the exact string "1" decodes as true; "0", "01" or "true" all become false.
     */
    override fun deserialize(decoder: Decoder) = decoder.decodeString() == "1"
}
