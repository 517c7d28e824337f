/*
 * Encodes an amenity type as a primitive string holding its constant name, and decodes that string
 * back into the type.
 */
package ca.renbedor.app.usecase.facility.detail

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class FacilityAmenityTypeSerializer : KSerializer<FacilityAmenityType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FacilityAmenityType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: FacilityAmenityType) {
        encoder.encodeString(value.toString())
    }

    /**
     * valueOf is case-sensitive and throws IllegalArgumentException for any string that is not an
     * exact constant name, for example "pro_shop".
     */
    override fun deserialize(decoder: Decoder): FacilityAmenityType =
        FacilityAmenityType.valueOf(decoder.decodeString())
}
