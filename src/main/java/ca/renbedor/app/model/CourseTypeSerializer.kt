/*
 * Maps CourseType to and from its string value, which is declared as a primitive string.
 */
package ca.renbedor.app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Decoding never fails on unknown input. For example, "eighteenhole" decodes to NINE_HOLE because
 * only an exact "EighteenHole" matches.
 */
class CourseTypeSerializer : KSerializer<CourseType> {
    /**
     * This descriptor makes each format store the course type as one string value.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("CourseType", PrimitiveKind.STRING)
    /**
     * Writes the enum's value, so NINE_HOLE becomes "NineHole"; writing and then reading gives
     * back the same constant.
     */
    override fun serialize(encoder: Encoder, value: CourseType) = encoder.encodeString(value.value)

    // Anything other than "EighteenHole" is read as NINE_HOLE
    override fun deserialize(decoder: Decoder): CourseType =
        if (decoder.decodeString() == "EighteenHole") CourseType.EIGHTEEN_HOLE else CourseType.NINE_HOLE
}
