/*
 * Serializer that stores a Boolean as an integer field, writing true as 1 and false as 0.
 */
package ca.renbedor.app.common.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object IntBooleanSerializer : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("StringBoolean", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Boolean) = encoder.encodeInt(if (value) 1 else 0)
    /**
     * Only exactly 1 decodes as true; 0, 2 or -1 all become false, so unexpected values read as
     * false.
     */
    override fun deserialize(decoder: Decoder) = decoder.decodeInt() == 1
}
