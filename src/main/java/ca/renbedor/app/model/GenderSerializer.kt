/*
 * Writes each Gender as its one-letter code and reads that code back, treating the value as a
 * plain string.
 */
package ca.renbedor.app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for the user gender type
 */
class GenderSerializer: KSerializer<Gender> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Gender", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Gender) {
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): Gender {
        // Only "F" yields FEMALE; any other string, including "M", yields MALE, so UNSPECIFIED,
        // which also writes "M", reads back as MALE.
        return if (decoder.decodeString() == "F") {
            Gender.FEMALE
        } else {
            Gender.MALE
        }
    }
}
