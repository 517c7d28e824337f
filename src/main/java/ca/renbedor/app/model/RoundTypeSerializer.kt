/*
 * Writes a RoundType as the bare string in its value and maps those strings back to constants when
 * reading, so every constant survives a round trip.
 */
package ca.renbedor.app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class RoundTypeSerializer : KSerializer<RoundType> {
    /**
     * A primitive STRING descriptor makes formats emit a plain string rather than an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("RoundType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: RoundType) {
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): RoundType {
        // Matching is exact and case-sensitive: "backnine" reaches else and yields NO_SELECTION
        // instead of failing.
        return when(decoder.decodeString()) {
            "BackNine" -> RoundType.OUT_NINE
            "NineHoles" -> RoundType.NINE_HOLES
            "EighteenHoles" -> RoundType.EIGHTEEN_HOLES
            "FrontNine" -> RoundType.FRONT_NINE
            else -> RoundType.NO_SELECTION
        }
    }
}
