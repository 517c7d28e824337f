/*
 * Maps CourseTeeType to and from its string value, which is declared as a primitive string.
 */
package ca.renbedor.app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Decoding never fails on unknown input. For example, "womens" decodes to MENS because only an
 * exact "Womens" matches.
 */
class CourseTeeTypeSerializer : KSerializer<CourseTeeType> {
    /**
     * This descriptor makes each format store the tee type as one string value.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("CourseTeeType", PrimitiveKind.STRING)
    /**
     * Writes the enum's value, so WOMENS becomes "Womens"; writing and then reading gives back the
     * same constant.
     */
    override fun serialize(encoder: Encoder, value: CourseTeeType) = encoder.encodeString(value.value)

    // Anything other than "Womens" is read as MENS
    override fun deserialize(decoder: Decoder): CourseTeeType =
        if (decoder.decodeString() == "Womens") CourseTeeType.WOMENS else CourseTeeType.MENS
}
