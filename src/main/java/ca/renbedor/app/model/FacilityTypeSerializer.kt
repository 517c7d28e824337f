/*
 * Converts FacilityType to and from its plain string value by matching the decoded string exactly
 * against each constant's value field, so the nullable result lets a field stay empty instead of
 * failing the decode.
 */
package ca.renbedor.app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class FacilityTypeSerializer : KSerializer<FacilityType?> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("CourseType", PrimitiveKind.STRING)

    // Unknown values decode to null
    override fun deserialize(decoder: Decoder): FacilityType? {
        // Matching is exact and case-sensitive, so "public" is not "Public" and falls to the else
        // branch.
        return when (decoder.decodeString()) {
            FacilityType.PUBLIC.value -> FacilityType.PUBLIC
            FacilityType.SEMI_PUBLIC.value -> FacilityType.SEMI_PUBLIC
            FacilityType.PRIVATE.value -> FacilityType.PRIVATE
            else -> null
        }
    }

    /**
     * Writes the constant's value string, so SEMI_PUBLIC becomes "SemiPublic"; nothing is encoded
     * when the value is null.
     */
    override fun serialize(encoder: Encoder, value: FacilityType?) {
        if (value != null) {
            encoder.encodeString(value.value)
        }
    }
}
